package fusedlocation;

import taskutil.TaskResults;
import tasks.TaskSource;

/**
 * Binder callback that completes a task with the status in the StatusResponse it receives: the
 * given result on success.
 */
public class TaskStatusCallback extends FusedLocationCallbackStub {

    public final Object result;
    public final TaskSource taskSource;

    public TaskStatusCallback(Object result, TaskSource taskSource) {
        this.result = result;
        this.taskSource = taskSource;
    }

    @Override
    public void onLocationResult(StatusResponse response) {
        TaskResults.complete(response.status, this.result, this.taskSource);
    }

    /**
     * The flush's status arrives through onLocationResult; the notice itself carries nothing.
     */
    @Override
    public void onFlushComplete() {
    }
}
