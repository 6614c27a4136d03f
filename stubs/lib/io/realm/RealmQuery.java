// Stand-in for io.realm.RealmQuery (Realm Java 10): io.realm's native core cannot run on a plain
// JVM under Robolectric, so the app uses an in-memory io.realm. Only the query members the app
// calls are here; conditions are checked by reflection on the models' fields.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined with AND over the stored objects of one class. A field name may be a dotted
 * path through linked objects and lists, such as "product.id"; through a list, any element may
 * match.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field[]> paths = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field[] path = resolve(fieldName);
        Class<?> type = path[path.length - 1].getType();
        if (type != String.class) {
            throw typeMismatch(fieldName, "String");
        }
        paths.add(path);
        values.add(value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field[] path = resolve(fieldName);
        if (!isInteger(path[path.length - 1].getType())) {
            throw typeMismatch(fieldName, "Integer");
        }
        paths.add(path);
        values.add(value);
        return this;
    }

    /**
     * The matching stored objects, in the order they were stored.
     */
    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, matches());
    }

    /**
     * The first matching stored object, or null.
     */
    public E findFirst() {
        realm.checkOpen();
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The largest value of a numeric field over the matching objects: a Long for integer fields,
     * a Double for floating-point ones, and null when nothing matches.
     */
    public Number max(String fieldName) {
        realm.checkOpen();
        Field[] path = resolve(fieldName);
        if (path.length != 1) {
            throw new IllegalArgumentException("Aggregates on linked fields are not supported: "
                    + fieldName);
        }
        Field field = path[0];
        boolean integer = isInteger(field.getType());
        if (!integer && !isFloating(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a number field.");
        }
        Number max = null;
        for (E object : matches()) {
            Number value = (Number) RealmStore.read(field, object);
            if (value == null) {
                continue;
            }
            if (integer) {
                if (max == null || value.longValue() > max.longValue()) {
                    max = value.longValue();
                }
            } else if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value.doubleValue();
            }
        }
        return max;
    }

    private List<E> matches() {
        List<E> found = new ArrayList<>();
        for (E object : realm.getStore().rows(clazz)) {
            boolean all = true;
            for (int i = 0; i < paths.size() && all; i++) {
                all = matches(object, paths.get(i), 0, values.get(i));
            }
            if (all) {
                found.add(object);
            }
        }
        return found;
    }

    private static boolean matches(Object object, Field[] path, int index, Object expected) {
        if (object == null) {
            return false;
        }
        Object value = RealmStore.read(path[index], object);
        if (index == path.length - 1) {
            if (value instanceof Number && expected instanceof Number) {
                return ((Number) value).longValue() == ((Number) expected).longValue();
            }
            return value == null ? expected == null : value.equals(expected);
        }
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                if (matches(element, path, index + 1, expected)) {
                    return true;
                }
            }
            return false;
        }
        return matches(value, path, index + 1, expected);
    }

    /**
     * Finds the fields along a dotted path; every step but the last must be a link or a list of
     * links.
     */
    private Field[] resolve(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty field name required.");
        }
        String[] names = fieldName.split("\\.", -1);
        Field[] path = new Field[names.length];
        Class<?> owner = clazz;
        for (int i = 0; i < names.length; i++) {
            Field field = RealmStore.field(owner, names[i]);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + names[i]
                        + "' not found in class '" + owner.getSimpleName() + "'.");
            }
            path[i] = field;
            if (i < names.length - 1) {
                owner = RealmStore.linkTarget(field);
                if (owner == null) {
                    throw new IllegalArgumentException("Invalid query: field '" + names[i]
                            + "' in class '" + field.getDeclaringClass().getSimpleName()
                            + "' is not a link.");
                }
            }
        }
        return path;
    }

    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class
                || type == Long.class || type == short.class || type == Short.class
                || type == byte.class || type == Byte.class;
    }

    private static boolean isFloating(Class<?> type) {
        return type == float.class || type == Float.class || type == double.class
                || type == Double.class;
    }

    private static IllegalArgumentException typeMismatch(String fieldName, String valueType) {
        return new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                + valueType + ", expected a field of that type.");
    }
}
