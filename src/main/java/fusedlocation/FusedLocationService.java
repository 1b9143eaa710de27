/*
 * Binder interface of the fused location service, which the operations here reach through
 * getService. It covers requests and removals of updates, location injection, mock mode, flushing
 * and last-location queries, and keeps the deprecated legacy forms alongside them. Several calls
 * report back through a callback argument, while getLocationAvailability and getLastLocation
 * return their result directly.
 */
package fusedlocation;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import locationapi.LocationStatusRequest;

public interface FusedLocationService extends IInterface  {
    void requestLocationUpdates(LocationReceiver receiver, LocationRequest locationRequest, StatusCallback callback) throws RemoteException;

    void removeLocationUpdates(LocationReceiver receiver, StatusCallback callback) throws RemoteException;

    void injectLocation(Location location, StatusCallback callback) throws RemoteException;

    void setTrackingAlarm(long timeout, PendingIntent intent) throws RemoteException;

    void removeUpdatesByIntent(PendingIntent pendingIntent) throws RemoteException;

    @Deprecated
    void registerLocationStatus(LocationStatusRequest statusRequest, LocationStatusCallback statusCallback) throws RemoteException;

    @Deprecated
    void injectLocationLegacy(Location location) throws RemoteException;

    /**
     * The request operations pack the converted legacy request, at most one of a listener
     * transport, callback transport or pending intent, a reply callback and a tag into this single
     * argument.
     */
    @Deprecated
    void requestUpdatesLegacy(LegacyUpdateRequest updateRequest) throws RemoteException;

    /**
     * Callers get the outcome of setMockMode through the StatusCallback, not through a return
     * value.
     */
    void setMockMode(boolean b, StatusCallback callback) throws RemoteException;

    @Deprecated
    LocationAvailability getLocationAvailability(String packageName) throws RemoteException;

    @Deprecated
    void setMockModeLegacy(boolean b) throws RemoteException;

    void flushLocations(TaskStatusCallback callback) throws RemoteException;

    @Deprecated
    Location getLastLocation() throws RemoteException;
}
