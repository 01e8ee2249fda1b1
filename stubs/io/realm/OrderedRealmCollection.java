/*
 * Stand-in for Realm's OrderedRealmCollection (see Realm.java in this folder and README.md): an
 * ordered list of stored objects, as query results and linked lists are.
 */
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
