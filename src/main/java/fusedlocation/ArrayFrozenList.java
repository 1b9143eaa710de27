/*
 * A fixed-size read-only list backed by a prefix of an array.
 */
package fusedlocation;

import java.util.Iterator;

/**
 * A FrozenList over the first length elements of an array it owns.
 */
public final class ArrayFrozenList extends FrozenList {

    public static final ArrayFrozenList EMPTY = new ArrayFrozenList(0, new Object[0]);

    private final int length;
    private final Object[] array;

    /**
     * The array is kept as given, not copied, so later writes to it show through.
     */
    public ArrayFrozenList(int length, Object[] array) {
        this.length = length;
        this.array = array;
    }

    @Override
    public Object get(int index) {
        // Checks against length, not the array's size, so slots past the prefix stay unreachable.
        if (index < 0 || index >= this.length) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + this.length);
        }
        return this.array[index];
    }

    @Override
    public int size() {
        return this.length;
    }

    @Override
    public Iterator<Object> iterator() {
        // The iterator is given length so it stops at the same bound.
        return new FrozenListIterator(this.array, this.length);
    }
}
