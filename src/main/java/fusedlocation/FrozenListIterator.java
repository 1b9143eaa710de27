/*
 * Walks an array from front to back and stops at the given length rather than at the array's end,
 * so a longer backing array can hold a shorter list.
 */
package fusedlocation;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the first length elements of an array; it cannot remove.
 */
public final class FrozenListIterator implements Iterator<Object> {

    private final Object[] array;
    private final int length;
    /**
     * Index of the element that next() returns; it starts at 0 and only grows.
     */
    private int next;

    public FrozenListIterator(Object[] array, int length) {
        this.array = array;
        this.length = length;
    }

    @Override
    public boolean hasNext() {
        return this.next < this.length;
    }

    @Override
    public Object next() {
        if (this.next >= this.length) {
            throw new NoSuchElementException();
        }
        return this.array[this.next++];
    }
}
