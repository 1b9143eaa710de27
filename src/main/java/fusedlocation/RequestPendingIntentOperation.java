/*
 * Registers location updates that are delivered to a PendingIntent instead of a listener, so no
 * transport map is touched. With REQUEST_API the request goes unchanged to requestLocationUpdates
 * with a StatusCallback. Otherwise it is converted to the legacy form, with the work source
 * cleared below Android R, and sent with a TaskStatusCallback.
 */
package fusedlocation;

import android.app.PendingIntent;
import android.os.Build;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;

import apimethods.ApiOperation;
import locationapi.LocationFeatures;
import tasks.TaskSource;
import textutil.Strings;

public final class RequestPendingIntentOperation extends ApiOperation {
    public final LocationRequest request;
    public final PendingIntent pendingIntent;

    public RequestPendingIntentOperation(GoogleApiClient googleApiClient, PendingIntent pendingIntent, LocationRequest locationRequest) {
        super(googleApiClient, 1);
        this.pendingIntent = pendingIntent;
        this.request = locationRequest;
    }

    @Override
    public final void doExecute(Api.Client apiClient) throws RemoteException {
        FusedLocationClientImpl client = (FusedLocationClientImpl) apiClient;
        TaskSource taskSource = OperationTasks.sourceFor(RequestPendingIntentOperation.this);
        PendingIntent pendingIntent = this.pendingIntent;
        LocationRequest request = this.request;
        client.getContext();
        if ((client.hasFeature(LocationFeatures.REQUEST_API))) {
            ((FusedLocationService) client.getService()).requestLocationUpdates(new LocationReceiver(3, null, null, pendingIntent, null, null), request, new StatusCallback(null, taskSource));
        } else {
            FusedLocationService service = (FusedLocationService) client.getService();
            LocationRequest.Builder builder = new LocationRequest.Builder(request);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                builder.workSource = null;
            }
            // The legacy tag is built from "PendingIntent@" and the intent's hashCode, so equal
            // pending intents yield the same tag; pendingIntent must be non-null here or hashCode
            // throws.
            service.requestUpdatesLegacy(new LegacyUpdateRequest(1, LegacyLocationRequest.fromRequest(builder.build()), null, null, pendingIntent, new TaskStatusCallback(null, taskSource), Strings.concat("PendingIntent@", pendingIntent.hashCode())));
        }
    }

}
