package fusedlocation;

import com.google.android.gms.common.api.Status;

import taskutil.TaskResults;
import tasks.TaskSource;

/**
 * Completes a task with the status a service call reports: the given result on success.
 */
public final class StatusCallback {

    public final Object result;
    public final TaskSource taskSource;

    public StatusCallback(Object result, TaskSource taskSource) {
        this.result = result;
        this.taskSource = taskSource;
    }

    public void onResult(Status status) {
        TaskResults.complete(status, this.result, this.taskSource);
    }
}
