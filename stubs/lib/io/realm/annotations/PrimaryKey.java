// Stand-in for io.realm.annotations.PrimaryKey (Realm Java 10): io.realm's native core cannot run
// on a plain JVM under Robolectric, so the app's models use this in-memory io.realm instead. The
// stand-in store reads the annotation at run time to find each model's key field.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field whose value identifies a stored object. copyToRealmOrUpdate updates the stored
 * object with the same key value in place instead of storing a second one.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
