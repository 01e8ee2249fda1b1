/*
 * Stand-in for Realm's RealmList (see Realm.java in this folder and README.md): the list type of a
 * model's to-many links. Its elements are stored under their own class too.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
}
