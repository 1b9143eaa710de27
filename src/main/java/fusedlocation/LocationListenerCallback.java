/*
 * Notifier carrying one Location. When dispatched, the listener is cast to LocationChangeListener
 * and given the location, and onFinish does nothing.
 */
package fusedlocation;

import android.location.Location;

import apiinternal.ListenerHandle;
import locationapi.LocationChangeListener;

public final class LocationListenerCallback implements ListenerHandle.Notifier {
    public final Location location;

    public LocationListenerCallback(Location location) {
        this.location = location;
    }

    @Override
    public final void onResult(Object obj) {
        ((LocationChangeListener) obj).onLocationUpdate(this.location);
    }

    @Override
    public final void onFinish() {
    }
}
