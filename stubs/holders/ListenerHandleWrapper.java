// Stand-in for the Play services holder of a transport's current listener handle.
package holders;

import apiinternal.ListenerHandle;

/**
 * Holds a listener handle that may be swapped for a newer one.
 */
public final class ListenerHandleWrapper {

    /**
     * Kind of holder, kept as given.
     */
    public final int kind;
    private ListenerHandle handle;

    public ListenerHandleWrapper(int kind, ListenerHandle handle) {
        this.kind = kind;
        this.handle = handle;
    }

    public synchronized ListenerHandle getHandle() {
        return this.handle;
    }

    public synchronized void setHandle(ListenerHandle handle) {
        this.handle = handle;
    }
}
