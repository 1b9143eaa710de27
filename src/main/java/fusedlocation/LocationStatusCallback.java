package fusedlocation;

import tasks.TaskSource;

/**
 * Completes a task with the location the service reports with its status.
 */
public final class LocationStatusCallback extends LocationStatusCallbackStub {

    public final TaskSource taskSource;

    public LocationStatusCallback(TaskSource taskSource) {
        this.taskSource = taskSource;
    }
}
