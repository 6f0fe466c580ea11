// Stand-in for Realm Java's RealmQuery (io.realm): filters and sorts the objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public final class RealmQuery<E extends RealmObject> {

    private final Class<E> mClass;
    private final List<E> mObjects;

    RealmQuery(Class<E> clazz, List<E> objects) {
        mClass = clazz;
        mObjects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        Field field = field(fieldName);
        // Objects.equals needs the same boxed type, so an int or Integer field never matches a
        // Long here, unlike Realm, which matches any integer field.
        mObjects.removeIf(object -> !Objects.equals(value(field, object), value));
        return this;
    }

    public RealmResults<E> findAll() {
        // A fixed copy of the list, unlike Realm's live results, which follow later changes to the
        // store.
        return new RealmResults<>(mObjects);
    }

    /** The objects ordered by the field; objects without a value come last. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        Field field = field(fieldName);
        Comparator<Comparable> order = sortOrder == Sort.ASCENDING ? Comparator.naturalOrder() : Comparator.reverseOrder();
        mObjects.sort(Comparator.comparing(object -> (Comparable) value(field, object), Comparator.nullsLast(order)));
        return findAll();
    }

    /** The first object, or null. */
    public E findFirst() {
        return mObjects.isEmpty() ? null : mObjects.get(0);
    }

    private Field field(String name) {
        for (Class<?> c = mClass; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(mClass.getName() + " has no field " + name);
    }

    static Object value(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
