// Stand-in for Realm Java's RealmObject (io.realm): the base of the stored models.
package io.realm;

public abstract class RealmObject {

    /** The store this object was read from; not stored itself. */
    transient Realm realm;

    /** Removes the object from the store it was read from, inside a write transaction. */
    public final void deleteFromRealm() {
        realm.delete(this);
    }
}
