package fusedlocation;

import android.location.Location;

import apiinternal.ListenerHandle;
import locationapi.LocationChangeListener;

public final class LocationListenerCallback implements ListenerHandle.Notifier {
    public LocationListenerCallback(Location location) {
    }

    @Override
    public final void onResult(Object obj) {
        ((LocationChangeListener) obj).onLocationUpdate();
    }

    @Override
    public final void onFinish() {
    }
}
