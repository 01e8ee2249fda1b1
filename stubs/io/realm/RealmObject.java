/*
 * Stand-in for Realm's RealmObject (see Realm.java in this folder and README.md): the base class of
 * every stored model.
 */
package io.realm;

public abstract class RealmObject {
}
