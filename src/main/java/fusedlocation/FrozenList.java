package fusedlocation;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A list that cannot change; the mutators of AbstractList throw UnsupportedOperationException.
 */
public abstract class FrozenList extends AbstractList<Object> implements FrozenCollection, RandomAccess {

    @Override
    public FrozenList asFrozenList() {
        return this;
    }

    /**
     * True when the list shows part of a larger one and so keeps that one alive.
     */
    public boolean isView() {
        return false;
    }
}
