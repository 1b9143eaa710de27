// Stand-in for the Play services Task, as Firebase calls return it: the outcome of a call.
package w2;

/**
 * A finished call; listeners added to it are told at once.
 */
public class i<T> {
    private final boolean succeeded;

    public i(boolean succeeded) {
        this.succeeded = succeeded;
    }

    /**
     * Whether the call succeeded.
     */
    public boolean m() {
        return succeeded;
    }

    /**
     * Tells the listener that the call is complete.
     */
    public i<T> addOnCompleteListener(d_2<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
