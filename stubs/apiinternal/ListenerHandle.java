// Stand-in for the Play services listener holder: a listener, its key and the looper it is told on.
package apiinternal;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds a listener and posts notifications to it on its looper.
 */
public final class ListenerHandle {

    /**
     * Something to tell a listener.
     */
    public interface Notifier {
        /**
         * Called with the listener on its looper.
         */
        void onResult(Object listener);

        /**
         * Called instead of onResult when the listener was cleared before the notice ran.
         */
        void onFinish();
    }

    /**
     * Identifies a listener; equal for the same listener object and type.
     */
    public static final class Key {
        private final Object listener;
        private final String type;

        public Key(Object listener, String type) {
            this.listener = listener;
            this.type = type;
        }

        public String asTag() {
            return this.type + "@" + Integer.toHexString(System.identityHashCode(this.listener));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key && ((Key) o).listener == this.listener && ((Key) o).type.equals(this.type);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this.listener) * 31 + this.type.hashCode();
        }
    }

    public final Key key;
    private final Handler handler;
    private volatile Object listener;

    public ListenerHandle(Looper looper, Object listener, String type) {
        this.handler = new Handler(looper);
        this.listener = listener;
        this.key = new Key(listener, type);
    }

    /**
     * Drops the listener; notices still queued then get onFinish.
     */
    public void clear() {
        this.listener = null;
    }

    public void notifyListener(Notifier notifier) {
        this.handler.post(() -> {
            Object current = this.listener;
            if (current == null) {
                notifier.onFinish();
            } else {
                notifier.onResult(current);
            }
        });
    }
}
