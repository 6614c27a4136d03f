// Stand-in for io.realm.internal.RealmObjectProxy (Realm Java 10): io.realm's native core cannot
// run on a plain JVM under Robolectric, so the app uses an in-memory io.realm. Only the member the
// app calls is here. The in-memory store keeps the model objects themselves, so no object of the
// app ever implements this interface.
package io.realm.internal;

/**
 * Implemented by generated proxy subclasses of the models.
 */
public interface RealmObjectProxy {

    /**
     * Binds the proxy to the Realm that creates it, before its accessors are used.
     */
    void realm$injectObjectContext();
}
