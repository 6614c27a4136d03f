// Stand-in for io.realm.exceptions.RealmMigrationNeededException (Realm Java 10): io.realm's
// native core cannot run on a plain JVM under Robolectric, so the app uses an in-memory io.realm.
// The app only catches this exception; the in-memory store has no file schema to migrate, so the
// stand-in never throws it.
package io.realm.exceptions;

/**
 * Unchecked, as in Realm: opening a Realm whose stored schema differs from the models.
 */
public class RealmMigrationNeededException extends RuntimeException {
}
