package fusedlocation;

import com.google.android.gms.location.LocationAvailability;

import apiinternal.ListenerHandle;
import locationapi.LocationResultListener;

/**
 * Notifier for a LocationResultListener; the constructor accepts a LocationAvailability.
 */
public final class LocationAvailabilityListener implements ListenerHandle.Notifier {

    public LocationAvailabilityListener(LocationAvailability locationAvailability) {
    }

    @Override
    public final void onResult(Object obj) {
        // The cast throws ClassCastException if the handle holds any other listener type.
        LocationResultListener listener = (LocationResultListener) obj;
    }

    @Override
    public final void onFinish() {
    }
}
