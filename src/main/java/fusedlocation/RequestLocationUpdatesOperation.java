/*
 * Registers a callback-style location transport with the fused location service. Under the
 * callbackTransports lock it finds or creates a LocationUpdateRunner for the listener key. It then
 * sends either the current request form or, when REQUEST_API is missing, the legacy form, and the
 * reply reaches this operation's task source.
 */
package fusedlocation;

import android.os.Build;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;

import apiinternal.ListenerHandle;
import apimethods.ApiOperation;
import holders.ListenerHandleWrapper;
import locationapi.LocationFeatures;
import tasks.TaskSource;

public final class RequestLocationUpdatesOperation extends ApiOperation {

    public final LocationRequest request;
    public final ListenerHandle listenerHolder;

    public RequestLocationUpdatesOperation(GoogleApiClient googleApiClient, ListenerHandle listenerHandle, LocationRequest locationRequest) {
        super(googleApiClient, 1);
        this.listenerHolder = listenerHandle;
        this.request = locationRequest;
    }

    @Override
    public final void doExecute(Api.Client apiClient) throws RemoteException {
        FusedLocationClientImpl client = (FusedLocationClientImpl) apiClient;
        ListenerHandleWrapper wrapper = new ListenerHandleWrapper(12, this.listenerHolder);
        LocationRequest locationRequest = this.request;
        TaskSource taskSource = OperationTasks.sourceFor(RequestLocationUpdatesOperation.this);
        // getClass on client and key serves as a null check, throwing NullPointerException before
        // the map lock is taken.
        client.getClass();
        ListenerHandle handle = wrapper.getHandle();
        ListenerHandle.Key key = handle.key;
        key.getClass();
        boolean featureSupported = client.hasFeature(LocationFeatures.REQUEST_API);
        // Lookup, map update and the service call all run under the map's lock, so this client
        // handles requests for one key one at a time.
        synchronized (client.callbackTransports) {
            LocationUpdateRunner previous = client.callbackTransports.getOrDefault(key, null);
            LocationUpdateRunner runner;
            // Without the feature an existing transport is reused and only its handle is replaced.
            if (previous != null && !featureSupported) {
                previous.client.setHandle(handle);
                runner = previous;
                previous = null;
            }
            else {
                // With the feature, or with no entry yet, a new runner replaces the map entry; any
                // old runner stays in previous and goes to the service next to the new one.
                runner = new LocationUpdateRunner(wrapper);
                client.callbackTransports.put(key, runner);
            }
            client.getContext();
            // The key's tag names the registration in both request forms.
            String str = key.asTag();
            if (featureSupported) {
                FusedLocationService service = (FusedLocationService) client.getService();
                service.requestLocationUpdates(new LocationReceiver(2, previous, runner, null, null, str), locationRequest, new StatusCallback(null, taskSource));
            }
            else {
                FusedLocationService service = (FusedLocationService) client.getService();
                LocationRequest.Builder builder = new LocationRequest.Builder(locationRequest);
                // Below Android R (API 30) the work source is cleared on the builder before legacy
                // conversion.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    builder.workSource = null;
                }
                LegacyLocationRequest legacyRequest = LegacyLocationRequest.fromRequest(builder.build());
                // In the legacy form the runner is carried both in the request and in the
                // registration callback, together with the task source.
                CallbackRegistrationCallback callback = new CallbackRegistrationCallback(taskSource, runner);
                service.requestUpdatesLegacy(new LegacyUpdateRequest(1, legacyRequest, null, runner, null, callback, str));
            }
        }
    }

}
