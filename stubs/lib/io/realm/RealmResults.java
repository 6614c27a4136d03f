// Stand-in for io.realm.RealmResults (Realm Java 10): io.realm's native core cannot run on a
// plain JVM under Robolectric, so the app uses an in-memory io.realm. Results are a read-only list
// of the stored objects themselves, fixed when the query ran, plus deleteAllFromRealm.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The objects a query found. The elements are the live stored objects; the list itself does not
 * change when other objects are stored later. Adding or removing through the List methods throws
 * UnsupportedOperationException, as in Realm.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = new ArrayList<>(rows);
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * Deletes every object in these results from the Realm, inside a write transaction; the
     * results are empty afterwards. Returns false when there was nothing to delete.
     */
    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        RealmStore store = realm.getStore();
        store.checkInTransaction();
        if (rows.isEmpty()) {
            return false;
        }
        for (E row : rows) {
            store.remove(row);
        }
        rows.clear();
        return true;
    }
}
