// Stand-in for io.realm.RealmObject (Realm Java 10): io.realm's native core cannot run on a plain
// JVM under Robolectric, so the app uses an in-memory io.realm. The class has no instance fields:
// whether an object is stored or deleted is kept by the store, so Gson and Parcels see only the
// models' own fields.
package io.realm;

/**
 * Base class of the app's stored models.
 */
public abstract class RealmObject {

    /**
     * Removes this stored object from its Realm, inside a write transaction. Afterwards isValid()
     * is false, and links to it from other stored objects are cleared.
     *
     * @throws IllegalArgumentException when the object was never stored
     * @throws IllegalStateException    outside a write transaction, or when already deleted
     */
    public final void deleteFromRealm() {
        RealmStore.deleteObject(this);
    }

    /**
     * False once the object has been deleted from its Realm (or its Realm was deleted). An object
     * that was never stored is valid.
     */
    public final boolean isValid() {
        return RealmStore.isValid(this);
    }
}
