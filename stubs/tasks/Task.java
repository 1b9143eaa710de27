// Stand-in for the Play services Task: the outcome of an asynchronous call.
package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Completes once, with a result or an exception; listeners run on completion.
 */
public final class Task {

    /**
     * Told when the task completes.
     */
    public interface Listener {
        void onComplete(Task task);
    }

    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Listener> listeners = new ArrayList<>();

    public synchronized boolean isComplete() {
        return this.complete;
    }

    public synchronized boolean isSuccessful() {
        return this.complete && this.exception == null;
    }

    public synchronized Object getResult() {
        if (!this.complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (this.exception != null) {
            throw new IllegalStateException("Task failed", this.exception);
        }
        return this.result;
    }

    public synchronized Exception getException() {
        return this.exception;
    }

    /**
     * Runs the listener now if the task is complete, else when it completes.
     */
    public Task addListener(Listener listener) {
        synchronized (this) {
            if (!this.complete) {
                this.listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    void complete(Object result, Exception exception) {
        List<Listener> toRun;
        synchronized (this) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            toRun = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (Listener listener : toRun) {
            listener.onComplete(this);
        }
    }
}
