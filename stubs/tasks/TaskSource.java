// Stand-in for the Play services TaskCompletionSource.
package tasks;

/**
 * The side of a Task that completes it.
 */
public final class TaskSource {

    private final Task task = new Task();

    public Task getTask() {
        return this.task;
    }

    public void setResult(Object result) {
        this.task.complete(result, null);
    }

    public void setException(Exception exception) {
        this.task.complete(null, exception);
    }
}
