package fusedlocation;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import apimethods.ApiOperation;
import tasks.TaskSource;

/**
 * Links a task to an operation: when the task completes, the operation gets its status.
 */
public final class OperationTasks {

    /**
     * Status of a task that failed with something other than an ApiException.
     */
    public static final int INTERNAL_ERROR = 13;

    private OperationTasks() {
    }

    public static TaskSource sourceFor(ApiOperation operation) {
        TaskSource source = new TaskSource();
        source.getTask().addListener(task -> {
            Exception e = task.getException();
            if (e == null) {
                operation.setResult(Status.SUCCESS);
            } else if (e instanceof ApiException) {
                operation.setResult(((ApiException) e).status);
            } else {
                operation.setResult(new Status(INTERNAL_ERROR, e.toString()));
            }
        });
        return source;
    }
}
