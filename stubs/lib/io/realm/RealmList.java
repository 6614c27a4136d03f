// Stand-in for io.realm.RealmList (Realm Java 10): io.realm's native core cannot run on a plain
// JVM under Robolectric, so the app uses an in-memory io.realm. Here a RealmList is an ArrayList;
// when its owner is stored, the store copies its elements into a list of stored objects.
package io.realm;

import java.util.ArrayList;

/**
 * A model's to-many field. Gson fills it through the no-argument constructor and a Parcel reads
 * into it as into any list.
 */
public class RealmList<E> extends ArrayList<E> {
}
