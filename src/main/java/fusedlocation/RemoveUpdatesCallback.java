/*
 * Notifier posted by LocationUpdateRemover on release. onResult casts the listener to
 * LocationChangeListener, so a listener of another type throws, and its getClass call throws if
 * the owner's wrapper is null.
 */
package fusedlocation;

import apiinternal.ListenerHandle;
import locationapi.LocationChangeListener;

public final class RemoveUpdatesCallback implements ListenerHandle.Notifier {
    public final LocationUpdateRemover owner;
    public RemoveUpdatesCallback(LocationUpdateRemover locationUpdateRemover) {
        this.owner = locationUpdateRemover;
    }

    @Override
    public final void onResult(Object obj) {
        LocationChangeListener listener = (LocationChangeListener) obj;
        this.owner.client.getClass();
    }

    @Override
    public final void onFinish() {
    }
}
