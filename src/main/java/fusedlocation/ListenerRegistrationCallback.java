package fusedlocation;

import tasks.TaskSource;

/**
 * Completes a legacy listener registration; when the service refuses it, the transport is
 * released.
 */
public final class ListenerRegistrationCallback extends TaskStatusCallback {

    public final LocationUpdateRemover transport;

    public ListenerRegistrationCallback(TaskSource taskSource, LocationUpdateRemover transport) {
        super(null, taskSource);
        this.transport = transport;
    }

    @Override
    public void onLocationResult(StatusResponse response) {
        super.onLocationResult(response);
        if (!response.status.isSuccess()) {
            this.transport.onListenerReleased();
        }
    }
}
