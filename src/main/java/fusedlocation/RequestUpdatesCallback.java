/*
 * Notifier posted by LocationUpdateRunner on release. onResult casts the listener to
 * LocationResultListener, so a listener of another type throws, and its getClass call throws if
 * the owner's wrapper is null.
 */
package fusedlocation;

import apiinternal.ListenerHandle;
import locationapi.LocationResultListener;

public final class RequestUpdatesCallback implements ListenerHandle.Notifier {

    public final LocationUpdateRunner owner;

    public RequestUpdatesCallback(LocationUpdateRunner locationUpdateRunner) {
        this.owner = locationUpdateRunner;
    }

    @Override
    public final void onResult(Object obj) {
        LocationResultListener listener = (LocationResultListener) obj;
        this.owner.client.getClass();
    }

    @Override
    public final void onFinish() {
    }
}
