// Stand-in for the fused location service: it keeps what it is sent and reports to each call's
// callback the status its user set.
package locationapi;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fusedlocation.FusedLocationCallback;
import fusedlocation.FusedLocationCallbackProxy;
import fusedlocation.FusedLocationService;
import fusedlocation.InterfaceProxy;
import fusedlocation.LegacyUpdateRequest;
import fusedlocation.LocationReceiver;
import fusedlocation.LocationStatusCallback;
import fusedlocation.ParcelHelper;
import fusedlocation.StatusCallback;
import fusedlocation.StatusResponse;
import fusedlocation.TaskStatusCallback;

/**
 * In-process location service. A call takes effect only while status is a success; binder
 * callbacks are reached through their proxies with real parcels.
 */
public final class LocationServiceStandIn implements FusedLocationService {

    /**
     * Status reported to every callback.
     */
    public Status status = Status.SUCCESS;
    /**
     * Names of the calls received, in order.
     */
    public final List<String> calls = new ArrayList<>();
    /**
     * LocationReceivers and LegacyUpdateRequests by PendingIntent, else by tag.
     */
    public final Map<Object, Object> registrations = new HashMap<>();
    public Location lastLocation;
    public boolean mockMode;

    private boolean received(String call) {
        this.calls.add(call);
        return this.status.isSuccess();
    }

    private static Object key(PendingIntent pendingIntent, String tag) {
        return pendingIntent != null ? pendingIntent : tag;
    }

    private void report(FusedLocationCallback callback) {
        new FusedLocationCallbackProxy(callback.asBinder()).onLocationResult(new StatusResponse(this.status));
    }

    @Override
    public void requestLocationUpdates(LocationReceiver receiver, LocationRequest locationRequest, StatusCallback callback) {
        if (received("requestLocationUpdates")) {
            this.registrations.put(key(receiver.pendingIntent, receiver.tag), receiver);
        }
        callback.onResult(this.status);
    }

    @Override
    public void removeLocationUpdates(LocationReceiver receiver, StatusCallback callback) {
        if (received("removeLocationUpdates")) {
            this.registrations.remove(key(receiver.pendingIntent, receiver.tag));
        }
        callback.onResult(this.status);
    }

    @Override
    public void injectLocation(Location location, StatusCallback callback) {
        if (received("injectLocation")) {
            this.lastLocation = location;
        }
        callback.onResult(this.status);
    }

    @Override
    public void setTrackingAlarm(long timeout, PendingIntent intent) {
        received("setTrackingAlarm");
    }

    @Override
    public void removeUpdatesByIntent(PendingIntent pendingIntent) {
        if (received("removeUpdatesByIntent")) {
            this.registrations.remove(pendingIntent);
        }
    }

    /**
     * Sends the status and the last location to the callback's binder as transaction 1.
     */
    @Override
    public void registerLocationStatus(LocationStatusRequest statusRequest, LocationStatusCallback statusCallback) throws RemoteException {
        received("registerLocationStatus");
        IBinder binder = statusCallback.asBinder();
        InterfaceProxy proxy = new InterfaceProxy(binder, binder.getInterfaceDescriptor());
        Parcel data = proxy.createRequestParcel();
        ParcelHelper.writeTyped(data, this.status);
        ParcelHelper.writeTyped(data, this.lastLocation);
        proxy.transactAndRead(1, data);
    }

    @Override
    public void injectLocationLegacy(Location location) {
        if (received("injectLocationLegacy")) {
            this.lastLocation = location;
        }
    }

    @Override
    public void requestUpdatesLegacy(LegacyUpdateRequest updateRequest) {
        if (received("requestUpdatesLegacy")) {
            this.registrations.put(key(updateRequest.pendingIntent, updateRequest.tag), updateRequest);
        }
        report(updateRequest.callback);
    }

    @Override
    public void setMockMode(boolean b, StatusCallback callback) {
        if (received("setMockMode")) {
            // Only a flag is stored and nothing else reads it here, whereas mock mode in the fused
            // provider stops device fixes so that only mock locations are reported.
            this.mockMode = b;
        }
        callback.onResult(this.status);
    }

    @Override
    public LocationAvailability getLocationAvailability(String packageName) {
        received("getLocationAvailability");
        // Availability here only says whether a location was injected, and packageName is ignored;
        // the Play services service reports whether the fused provider can currently produce
        // fixes.
        return new LocationAvailability(this.lastLocation != null);
    }

    @Override
    public void setMockModeLegacy(boolean b) {
        if (received("setMockModeLegacy")) {
            this.mockMode = b;
        }
    }

    /**
     * Reports the status, then on success that the flush is done.
     */
    @Override
    public void flushLocations(TaskStatusCallback callback) {
        boolean ok = received("flushLocations");
        report(callback);
        if (ok) {
            new FusedLocationCallbackProxy(callback.asBinder()).onFlushComplete();
        }
    }

    @Override
    public Location getLastLocation() {
        received("getLastLocation");
        // Gives only the last injected location, or null when none was injected, while the Play
        // services service returns the device's last fused fix.
        return this.lastLocation;
    }

    /**
     * The stand-in runs in the caller's process and has no binder.
     */
    @Override
    public IBinder asBinder() {
        return null;
    }
}
