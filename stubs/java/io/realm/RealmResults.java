// Stand-in for Realm Java's RealmResults (io.realm): the objects a query found.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public final class RealmResults<E extends RealmObject> extends ArrayList<E> {

    /**
     * A fixed list here; Realm's results follow later changes to the store.
     */
    RealmResults(Collection<E> objects) {
        super(objects);
    }

    /** Removes every found object from its store, inside a write transaction. */
    public boolean deleteAllFromRealm() {
        for (E object : this) {
            object.deleteFromRealm();
        }
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
