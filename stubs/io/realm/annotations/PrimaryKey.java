/*
 * Stand-in for Realm's @PrimaryKey (see Realm.java in this folder and README.md): marks the field
 * whose value identifies a stored object, so that insertOrUpdate replaces instead of adding.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
