/*
 * Callback transport stored in callbackTransports. On release it notifies the wrapper's current
 * handle, possibly swapped by setHandle, with a RequestUpdatesCallback.
 */
package fusedlocation;

import holders.ListenerHandleWrapper;
import locationapi.LocationCallbackStub;

public final class LocationUpdateRunner extends LocationCallbackStub {

    public final ListenerHandleWrapper client;

    public LocationUpdateRunner(ListenerHandleWrapper wrapper) {
        this.client = wrapper;
    }

    @Override
    public final void onCallbackReleased() {
        this.client.getHandle().notifyListener(new RequestUpdatesCallback(this));
    }
}
