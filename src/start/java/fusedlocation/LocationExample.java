/*
 * Runs two rounds, one where the service offers REQUEST_API and one where it offers nothing, each
 * with a fresh service and client. In each round, four operations run twice: once with the service
 * reporting success and once with it reporting the failure status. The operations are a listener
 * update request, a callback update request, a PendingIntent update request and a flush, and each
 * operation's status is printed. After a round it prints the calls the service saw and the
 * transport counts, notifies both handles and drains the main looper. Last, a ClientIdentity is
 * written to a parcel and read back.
 */
package fusedlocation;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiinternal.ListenerHandle;
import apimethods.ApiOperation;
import locationapi.LocationChangeListener;
import locationapi.LocationFeatures;
import locationapi.LocationResultListener;
import locationapi.LocationServiceStandIn;

/**
 * Drives the library against the location-service stand-in and prints what came back. Run with
 * mvn -q -B test -Dtest=LocationExample [-Dstatus=CODE]; CODE (default 13) is the failure the
 * stand-in reports in the second round.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        Looper looper = Looper.getMainLooper();
        LocationChangeListener listener = location -> System.out.println("  listener: location update from " + location.getProvider());
        LocationResultListener callback = a -> System.out.println("  callback: " + a);
        ListenerHandle listenerHandle = new ListenerHandle(looper, listener, "LocationChangeListener");
        ListenerHandle callbackHandle = new ListenerHandle(looper, callback, "LocationResultListener");
        // FLAG_IMMUTABLE is passed because newer platform levels require a mutability flag on
        // every PendingIntent.
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent("fusedlocation.UPDATE"), PendingIntent.FLAG_IMMUTABLE);
        LocationRequest request = new LocationRequest(100, 5000, null);
        for (String[] features : new String[][]{{LocationFeatures.REQUEST_API}, {}}) {
            LocationServiceStandIn service = new LocationServiceStandIn();
            // A new service and a new client per round keep the first round's calls and transports
            // out of the second round's counts.
            GoogleApiClient apiClient = new GoogleApiClient(new ActivityRecognitionClient(context));
            FusedLocationClientImpl client = (FusedLocationClientImpl) apiClient.client;
            client.connect(service, features);
            System.out.println(client.getClass().getSimpleName() + " on a service with features " + List.of(features));
            // Integer.getInteger reads the system property named status and falls back to 13 when
            // it is unset or is not a number.
            for (Status status : new Status[]{Status.SUCCESS, new Status(Integer.getInteger("status", 13), "refused")}) {
                // Set before the four operations so that each one sees this pass's status.
                service.status = status;
                System.out.println(" service reports " + status);
                print(apiClient.execute(new RequestUpdatesOperation(apiClient, listenerHandle, request)));
                print(apiClient.execute(new RequestLocationUpdatesOperation(apiClient, callbackHandle, request)));
                print(apiClient.execute(new RequestPendingIntentOperation(apiClient, intent, request)));
                print(apiClient.execute(new FlushLocationsOperation(apiClient)));
            }
            System.out.println(" service received " + service.calls);
            System.out.println(" transports: " + client.listenerTransports.size() + " listener, " + client.callbackTransports.size() + " callback");
            // Both handles were built with the main looper, and shadowOf(looper).idle() below runs
            // whatever is queued on it.
            listenerHandle.notifyListener(new LocationListenerCallback(new Location("gps")));
            callbackHandle.notifyListener(new LocationAvailabilityListener(service.getLocationAvailability("app")));
            shadowOf(looper).idle();
        }
        ClientIdentity identity = new ClientIdentity(1, 10001, "app", "app.maps", "tag", 0, List.of("module"), null);
        Parcel parcel = Parcel.obtain();
        identity.writeToParcel(parcel, 0);
        // Rewinds to the start so the read begins where the write began.
        parcel.setDataPosition(0);
        ClientIdentity back = ClientIdentity.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        System.out.println("ClientIdentity " + identity + " read back " + back + ", equal " + identity.equals(back));
    }

    private static void print(ApiOperation operation) {
        System.out.println("  " + operation.getClass().getSimpleName() + ": " + operation.getStatus());
    }
}
