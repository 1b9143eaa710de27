/*
 * Notifier that delivers one LocationAvailability value. onResult casts the handle's listener to
 * LocationResultListener, so a listener of another type throws ClassCastException, and onFinish
 * has nothing to release.
 */
package fusedlocation;

import com.google.android.gms.location.LocationAvailability;

import apiinternal.ListenerHandle;
import locationapi.LocationResultListener;

public final class LocationAvailabilityListener implements ListenerHandle.Notifier {

    public final LocationAvailability availability;

    public LocationAvailabilityListener(LocationAvailability locationAvailability) {
        this.availability = locationAvailability;
    }

    @Override
    public final void onResult(Object obj) {
        LocationResultListener listener = (LocationResultListener) obj;
        listener.onLocationAvailability(this.availability);
    }

    @Override
    public final void onFinish() {
    }
}
