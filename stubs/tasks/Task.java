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

    public boolean isComplete() {
        return this.complete;
    }

    public boolean isSuccessful() {
        return this.complete && this.exception == null;
    }

    public Object getResult() {
        return this.result;
    }

    public Exception getException() {
        return this.exception;
    }

    /**
     * Runs the listener now if the task is complete, else when it completes.
     */
    public void addListener(Listener listener) {
        if (this.complete) {
            listener.onComplete(this);
        } else {
            this.listeners.add(listener);
        }
    }

    void complete(Object result, Exception exception) {
        if (this.complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
        for (Listener listener : this.listeners) {
            listener.onComplete(this);
        }
        this.listeners.clear();
    }
}
