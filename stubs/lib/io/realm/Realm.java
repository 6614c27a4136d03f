// Stand-in for io.realm.Realm (Realm Java 10): io.realm's native core cannot run on a plain JVM
// under Robolectric, so the app uses this in-memory io.realm with only the members it calls. Each
// configuration name has one in-memory store (RealmStore) that keeps the stored objects
// themselves, so objects read from it are live: an update through copyToRealmOrUpdate shows in
// every reference a screen holds.
package io.realm;

import android.content.Context;

/**
 * One opened Realm. Instances of the same configuration share one store, and with it the write
 * transaction of the current thread, as Realm's per-thread instances do.
 */
public class Realm {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean closed;

    /**
     * Work that runs inside one write transaction.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.store = RealmStore.forName(configuration.getName());
    }

    /**
     * Must come before any other Realm call. Only the first call has an effect: it keeps the
     * application context and sets a default configuration ("default.realm").
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext != null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        applicationContext = appContext != null ? appContext : context;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Null until Realm.init or setDefaultConfiguration has run.
     */
    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    /**
     * Empties the configuration's store. Every object that was stored in it becomes invalid.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        RealmStore.deleteStore(configuration.getName());
        return true;
    }

    /**
     * A query over the stored objects of one model class.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the transaction and commits it. If it throws, every change made in it is rolled back
     * and the exception is passed on. Beginning a transaction while this thread is already in one
     * on the same store throws IllegalStateException.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        store.beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (store.isInTransaction()) {
                store.cancelTransaction();
            }
            throw e;
        }
        store.commitTransaction();
    }

    /**
     * Stores the object, which needs a @PrimaryKey field. When an object with the same key is
     * already stored, its fields are overwritten in place and that stored object is returned;
     * otherwise a stored copy is made and returned. Linked objects and lists are stored the same
     * way. Only inside a write transaction.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.checkInTransaction();
        return store.copyOrUpdate(object);
    }

    /**
     * After close this instance cannot be used; other instances of the store stay open.
     */
    public void close() {
        closed = true;
    }

    RealmStore getStore() {
        return store;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException(
                    "This Realm instance has already been closed, making it unusable.");
        }
    }
}
