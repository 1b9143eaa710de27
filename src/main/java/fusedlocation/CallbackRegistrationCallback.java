package fusedlocation;

import tasks.TaskSource;

/**
 * Completes a legacy callback registration; when the service refuses it, the runner is released.
 */
public final class CallbackRegistrationCallback extends TaskStatusCallback {

    public final LocationUpdateRunner runner;

    public CallbackRegistrationCallback(TaskSource taskSource, LocationUpdateRunner runner) {
        super(null, taskSource);
        this.runner = runner;
    }

    @Override
    public void onLocationResult(StatusResponse response) {
        super.onLocationResult(response);
        if (!response.status.isSuccess()) {
            this.runner.onCallbackReleased();
        }
    }
}
