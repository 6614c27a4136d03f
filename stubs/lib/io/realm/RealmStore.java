// Part of the in-memory stand-in for io.realm (Realm Java 10): io.realm's native core cannot run
// on a plain JVM under Robolectric. This class is the store behind one configuration name: it
// keeps the stored model objects themselves, the write transaction of the thread that holds it,
// and (outside the models, so that Gson and Parcels never see it) which objects were deleted.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects are compared by identity throughout, never with the models' own equals.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Objects deleted from any store: isValid() is false for them. */
    private static final WeakIdentitySet DELETED = new WeakIdentitySet();
    private static final Map<Class<?>, ModelInfo> MODELS = new HashMap<>();

    private final String name;
    private Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Map<Object, Boolean> managed = new IdentityHashMap<>();
    private Thread writer;
    private Snapshot snapshot;

    private RealmStore(String name) {
        this.name = name;
    }

    static synchronized RealmStore forName(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore(name);
            STORES.put(name, store);
        }
        return store;
    }

    static void deleteStore(String name) {
        RealmStore store;
        synchronized (RealmStore.class) {
            store = STORES.get(name);
        }
        if (store != null) {
            store.clear();
        }
    }

    private static synchronized RealmStore owner(Object object) {
        for (RealmStore store : STORES.values()) {
            if (store.isManaged(object)) {
                return store;
            }
        }
        return null;
    }

    static boolean isValid(Object object) {
        return !DELETED.contains(object);
    }

    static void deleteObject(Object object) {
        RealmStore store = owner(object);
        if (store == null) {
            if (DELETED.contains(object)) {
                throw new IllegalStateException(
                        "Object is no longer valid to operate on. Was it deleted by another thread?");
            }
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        store.remove(object);
    }

    // region transactions

    synchronized void beginTransaction() {
        Thread current = Thread.currentThread();
        if (writer == current) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + name);
        }
        // Another thread's transaction blocks this one until it ends, as Realm's write lock does.
        while (writer != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                current.interrupt();
                throw new IllegalStateException("Interrupted while waiting for the write lock of " + name, e);
            }
        }
        writer = current;
        snapshot = new Snapshot();
    }

    synchronized boolean isInTransaction() {
        return writer == Thread.currentThread();
    }

    synchronized void commitTransaction() {
        checkInTransaction();
        endTransaction();
    }

    /**
     * Puts back every stored object, field value and list content as they were when the
     * transaction began. Objects stored during it become invalid; objects deleted during it are
     * valid again.
     */
    synchronized void cancelTransaction() {
        checkInTransaction();
        snapshot.restore();
        endTransaction();
    }

    private void endTransaction() {
        writer = null;
        snapshot = null;
        notifyAll();
    }

    synchronized void checkInTransaction() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    // endregion

    // region reading and writing

    synchronized boolean isManaged(Object object) {
        return managed.containsKey(object);
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> rows(Class<E> clazz) {
        List<Object> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E copyOrUpdate(E object) {
        if (info(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        return (E) store(object, new IdentityHashMap<>());
    }

    /**
     * Returns the stored object for source: source itself when it is stored here, else the stored
     * object with the same primary key (overwritten in place), else a new stored copy. Linked
     * objects are stored the same way; done maps each source already handled to its result.
     */
    private Object store(Object source, Map<Object, Object> done) {
        Object known = done.get(source);
        if (known != null) {
            return known;
        }
        if (DELETED.contains(source)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied into Realm.");
        }
        ModelInfo info = info(source.getClass());
        Object target = null;
        if (managed.containsKey(source)) {
            target = source;
        } else if (info.primaryKey != null) {
            target = findByKey(source.getClass(), read(info.primaryKey, source));
        }
        boolean fresh = target == null;
        if (fresh) {
            // The stored object is a plain instance of the model class, made through its
            // no-argument constructor and filled field by field, whereas Realm hands back an
            // instance of a generated proxy subclass.
            target = info.newInstance();
        }
        done.put(source, target);

        // All values are worked out before any is written, so that a source sharing a list with
        // its target is read whole.
        Object[] values = new Object[info.fields.size()];
        for (int i = 0; i < values.length; i++) {
            Field field = info.fields.get(i);
            Object value = read(field, source);
            if (value instanceof RealmObject) {
                value = store(value, done);
            } else if (value instanceof List || (value == null && List.class.isAssignableFrom(field.getType()))) {
                List<Object> elements = new ArrayList<>();
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        elements.add(element instanceof RealmObject ? store(element, done) : element);
                    }
                }
                value = elements;
            } else if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            }
            values[i] = value;
        }
        for (int i = 0; i < values.length; i++) {
            Field field = info.fields.get(i);
            Object value = values[i];
            if (List.class.isAssignableFrom(field.getType())) {
                @SuppressWarnings("unchecked")
                List<Object> elements = (List<Object>) value;
                Object current = fresh ? null : read(field, target);
                if (current instanceof RealmList) {
                    // The stored object keeps its list, so holders of that list see the update.
                    @SuppressWarnings("unchecked")
                    List<Object> list = (List<Object>) current;
                    list.clear();
                    list.addAll(elements);
                    continue;
                }
                RealmList<Object> list = new RealmList<>();
                list.addAll(elements);
                value = list;
            }
            write(field, target, value);
        }

        if (fresh) {
            tables.computeIfAbsent(source.getClass(), k -> new ArrayList<>()).add(target);
            managed.put(target, Boolean.TRUE);
        }
        return target;
    }

    private Object findByKey(Class<?> clazz, Object key) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            return null;
        }
        Field primaryKey = info(clazz).primaryKey;
        for (Object row : table) {
            Object rowKey = read(primaryKey, row);
            if (rowKey == null ? key == null : rowKey.equals(key)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Deletes one stored object and clears every link to it; an object not stored here (already
     * deleted) is skipped.
     */
    synchronized void remove(Object object) {
        if (managed.remove(object) == null) {
            return;
        }
        List<Object> table = tables.get(object.getClass());
        if (table != null) {
            removeIdentical(table, object);
        }
        for (Object row : managed.keySet()) {
            for (Field field : info(row.getClass()).fields) {
                Object value = read(field, row);
                if (value == object) {
                    write(field, row, null);
                } else if (value instanceof List) {
                    @SuppressWarnings("unchecked")
                    List<Object> list = (List<Object>) value;
                    removeIdentical(list, object);
                }
            }
        }
        DELETED.add(object);
    }

    private synchronized void clear() {
        for (Object object : managed.keySet()) {
            DELETED.add(object);
        }
        managed.clear();
        tables = new LinkedHashMap<>();
        if (snapshot != null) {
            snapshot = new Snapshot();
        }
    }

    private static void removeIdentical(List<Object> list, Object object) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) == object) {
                list.remove(i);
            }
        }
    }

    // endregion

    /**
     * The store as it was when the write transaction began.
     */
    private final class Snapshot {
        private final Map<Class<?>, List<Object>> savedTables = new LinkedHashMap<>();
        private final Map<Object, Object[]> savedValues = new IdentityHashMap<>();
        private final Map<List<Object>, Object[]> savedLists = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            for (Object object : managed.keySet()) {
                List<Field> fields = info(object.getClass()).fields;
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = read(fields.get(i), object);
                    if (values[i] instanceof List) {
                        @SuppressWarnings("unchecked")
                        List<Object> list = (List<Object>) values[i];
                        savedLists.put(list, list.toArray());
                    }
                }
                savedValues.put(object, values);
            }
        }

        void restore() {
            for (Object object : managed.keySet()) {
                if (!savedValues.containsKey(object)) {
                    DELETED.add(object);
                }
            }
            managed.clear();
            for (Map.Entry<Object, Object[]> entry : savedValues.entrySet()) {
                Object object = entry.getKey();
                List<Field> fields = info(object.getClass()).fields;
                for (int i = 0; i < fields.size(); i++) {
                    write(fields.get(i), object, entry.getValue()[i]);
                }
                managed.put(object, Boolean.TRUE);
                DELETED.remove(object);
            }
            for (Map.Entry<List<Object>, Object[]> entry : savedLists.entrySet()) {
                entry.getKey().clear();
                for (Object element : entry.getValue()) {
                    entry.getKey().add(element);
                }
            }
            tables = savedTables;
        }
    }

    // region model reflection

    /**
     * The stored fields of a model class: its own and inherited instance fields below
     * RealmObject, leaving out static, transient and synthetic ones.
     */
    private static final class ModelInfo {
        final Class<?> clazz;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;

        ModelInfo(Class<?> clazz) {
            this.clazz = clazz;
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class;
                 c = c.getSuperclass()) {
                // Fields annotated @Ignore are stored, copied and restored here like any other
                // field, unlike Realm, which leaves them out of the schema. Only static, transient
                // and synthetic fields are skipped.
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isSynthetic() || byName.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    byName.put(field.getName(), field);
                    if (primaryKey == null && field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = field;
                    }
                }
            }
        }

        Object newInstance() {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                // A model without a no-argument constructor fails here only when the first copy of
                // it is stored. Realm instead checks for that constructor when it builds the
                // schema.
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(clazz.getName()
                        + " needs a constructor without arguments to be stored", e);
            }
        }
    }

    private static ModelInfo info(Class<?> clazz) {
        synchronized (MODELS) {
            ModelInfo info = MODELS.get(clazz);
            if (info == null) {
                info = new ModelInfo(clazz);
                MODELS.put(clazz, info);
            }
            return info;
        }
    }

    static Field field(Class<?> clazz, String name) {
        return info(clazz).byName.get(name);
    }

    /**
     * The model class a link field points to: the field's type for a single link, the element
     * type for a list of links, or null when the field is not a link.
     */
    static Class<?> linkTarget(Field field) {
        if (RealmObject.class.isAssignableFrom(field.getType())) {
            return field.getType();
        }
        if (List.class.isAssignableFrom(field.getType())) {
            Type type = field.getGenericType();
            if (type instanceof ParameterizedType) {
                Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (element instanceof Class && RealmObject.class.isAssignableFrom((Class<?>) element)) {
                    return (Class<?>) element;
                }
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // endregion

    /**
     * A set that holds its members weakly and compares them by identity.
     */
    private static final class WeakIdentitySet {
        private final ReferenceQueue<Object> queue = new ReferenceQueue<>();
        private final Map<Integer, List<Entry>> buckets = new HashMap<>();

        private static final class Entry extends WeakReference<Object> {
            final int hash;

            Entry(Object referent, ReferenceQueue<Object> queue) {
                super(referent, queue);
                this.hash = System.identityHashCode(referent);
            }
        }

        synchronized void add(Object object) {
            expunge();
            if (find(object) == null) {
                Entry entry = new Entry(object, queue);
                buckets.computeIfAbsent(entry.hash, k -> new ArrayList<>()).add(entry);
            }
        }

        synchronized boolean contains(Object object) {
            expunge();
            return find(object) != null;
        }

        synchronized void remove(Object object) {
            Entry entry = find(object);
            if (entry != null) {
                drop(entry);
            }
        }

        private Entry find(Object object) {
            List<Entry> bucket = buckets.get(System.identityHashCode(object));
            if (bucket != null) {
                for (Entry entry : bucket) {
                    if (entry.get() == object) {
                        return entry;
                    }
                }
            }
            return null;
        }

        private void expunge() {
            Reference<?> reference;
            while ((reference = queue.poll()) != null) {
                drop((Entry) reference);
            }
        }

        private void drop(Entry entry) {
            List<Entry> bucket = buckets.get(entry.hash);
            if (bucket != null) {
                bucket.remove(entry);
                if (bucket.isEmpty()) {
                    buckets.remove(entry.hash);
                }
            }
        }
    }
}
