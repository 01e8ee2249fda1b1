/*
 * Stand-in for Realm's RealmQuery (see Realm.java in this folder and README.md): narrows the stored
 * objects of one class by field values, read by reflection from the field of that name.
 */
package io.realm;

import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {

    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return keep(fieldName, value);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private RealmQuery<E> keep(String fieldName, Object value) {
        rows.removeIf(row -> !Objects.equals(Realm.read(row, fieldName), value));
        return this;
    }
}
