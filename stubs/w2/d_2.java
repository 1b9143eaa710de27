// Stand-in for the Play services OnCompleteListener.
package w2;

/**
 * Told when a call completes, whether it succeeded or not.
 */
public interface d_2<T> {
    void onComplete(i<T> task);
}
