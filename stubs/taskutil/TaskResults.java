// Stand-in for the Play services helper that completes a task from a status.
package taskutil;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import tasks.TaskSource;

/**
 * Completes a task from a service's status.
 */
public final class TaskResults {

    private TaskResults() {
    }

    /**
     * A successful status sets the result; any other fails the task with an ApiException.
     */
    public static void complete(Status status, Object result, TaskSource source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            source.setException(new ApiException(status));
        }
    }
}
