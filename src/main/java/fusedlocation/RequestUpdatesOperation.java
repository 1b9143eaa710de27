/*
 * Registers a listener-style location transport with the fused location service. Holding the
 * listenerTransports lock, it finds or creates a LocationUpdateRemover for the listener key. It
 * then sends the current request form or, when REQUEST_API is missing, the legacy form, and the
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

public final class RequestUpdatesOperation extends ApiOperation {
    public final LocationRequest request;
    public final ListenerHandle listenerHolder;

    public RequestUpdatesOperation(GoogleApiClient googleApiClient, ListenerHandle listenerHandle, LocationRequest locationRequest) {
        super(googleApiClient, 1);
        this.listenerHolder = listenerHandle;
        this.request = locationRequest;
    }

    @Override
    public final void doExecute(Api.Client apiClient) throws RemoteException {
        FusedLocationClientImpl client = (FusedLocationClientImpl) apiClient;
        ListenerHandleWrapper wrapper = new ListenerHandleWrapper(12, this.listenerHolder);
        LocationRequest locationRequest = this.request;
        TaskSource taskSource = OperationTasks.sourceFor(RequestUpdatesOperation.this);
        // getClass on client and key acts as a null check, so a null fails before any lock or map
        // access.
        client.getClass();
        ListenerHandle handle = wrapper.getHandle();
        ListenerHandle.Key key = handle.key;
        key.getClass();
        boolean featureSupported = client.hasFeature(LocationFeatures.REQUEST_API);
        // Holding the map's lock across lookup, replacement and the service call keeps requests
        // for one key on this client from interleaving.
        synchronized (client.listenerTransports) {
            LocationUpdateRemover previous = client.listenerTransports.getOrDefault(key, null);
            LocationUpdateRemover transport;
            // Without the feature an existing transport is reused and only its handle is replaced.
            if (previous != null && !featureSupported) {
                previous.client.setHandle(handle);
                transport = previous;
                previous = null;
            }
            else {
                // With the feature, or when no entry exists, a new transport is stored under the
                // key, and any old one is passed as previous in the receiver.
                transport = new LocationUpdateRemover(wrapper);
                client.listenerTransports.put(key, transport);
            }
            client.getContext();
            String str = key.asTag();
            // The feature path returns right after sending, so the legacy conversion below runs
            // only without the feature.
            if (featureSupported) {
                FusedLocationService service = (FusedLocationService) client.getService();
                LocationReceiver receiver = new LocationReceiver(1, previous, transport, null, null, str);
                service.requestLocationUpdates(receiver, locationRequest, new StatusCallback(null, taskSource));
                return;
            }
            FusedLocationService service = (FusedLocationService) client.getService();
            LocationRequest.Builder builder = new LocationRequest.Builder(locationRequest);
            // Below Android R (API 30) the builder's work source is set to null before the request
            // is converted to the legacy form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                builder.workSource = null;
            }
            LegacyLocationRequest legacyRequest = LegacyLocationRequest.fromRequest(builder.build());
            // The legacy request carries the transport in its listener slot, and the registration
            // callback also holds it beside the task source.
            ListenerRegistrationCallback callback = new ListenerRegistrationCallback(taskSource, transport);
            service.requestUpdatesLegacy(new LegacyUpdateRequest(1, legacyRequest, transport, null, null, callback, str));
        }
    }

}
