/*
 * Listener transport stored in listenerTransports. On release it notifies its wrapper's current
 * handle, which setHandle may have replaced, with a RemoveUpdatesCallback.
 */
package fusedlocation;

import holders.ListenerHandleWrapper;
import locationapi.LocationListenerStub;

public final class LocationUpdateRemover extends LocationListenerStub {

    public final ListenerHandleWrapper client;

    public LocationUpdateRemover(ListenerHandleWrapper wrapper) {
        this.client = wrapper;
    }

    @Override
    public final void onListenerReleased() {
        this.client.getHandle().notifyListener(new RemoveUpdatesCallback(this));
    }
}
