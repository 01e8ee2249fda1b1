/*
 * Stand-in for Realm's RealmResults (see Realm.java in this folder and README.md): the objects a
 * query found, in the order they were stored.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    RealmResults(Collection<E> rows) {
        super(rows);
    }
}
