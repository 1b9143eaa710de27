/*
 * Tests the fused-location client against LocationServiceStandIn. The service logs each call's
 * name in calls, keeps registrations keyed by listener tag or PendingIntent, and answers with a
 * settable status. connect wraps an ActivityRecognitionClient in a GoogleApiClient and connects
 * its FusedLocationClientImpl with a feature list. With REQUEST_API the requests reach
 * requestLocationUpdates; with no features they reach requestUpdatesLegacy. Tests run operations
 * through execute and check the status code. They also check the client's transport maps, which
 * are keyed by the handle key, and the service's registrations.
 */
package fusedlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiinternal.ListenerHandle;
import holders.ListenerHandleWrapper;
import locationapi.LocationChangeListener;
import locationapi.LocationFeatures;
import locationapi.LocationResultListener;
import locationapi.LocationServiceStandIn;

/**
 * The operations, transports and client building, run against the location-service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Looper looper = Looper.getMainLooper();
    /**
     * One service serves every client a test connects, so calls from two clients in the same test
     * land in one calls list and one registrations map.
     */
    private final LocationServiceStandIn service = new LocationServiceStandIn();
    private final LocationRequest request = new LocationRequest(100, 1000, null);

    /**
     * The features passed here pick the request path the connected client takes.
     */
    private GoogleApiClient connect(String... features) {
        GoogleApiClient apiClient = new GoogleApiClient(new ActivityRecognitionClient(this.context));
        ((FusedLocationClientImpl) apiClient.client).connect(this.service, features);
        return apiClient;
    }

    /**
     * Code of an executed operation. In these tests, 0 is success, 13 is whatever the service has
     * been set to answer, and 8 is what an unconnected client returns.
     */
    private static int code(apimethods.ApiOperation operation) {
        return operation.getStatus().statusCode;
    }

    @Test
    public void requestUpdatesWithRequestApiReplacesTransportAndReportsServiceStatus() {
        GoogleApiClient apiClient = connect(LocationFeatures.REQUEST_API);
        FusedLocationClientImpl client = (FusedLocationClientImpl) apiClient.client;
        ListenerHandle handle = new ListenerHandle(this.looper, (LocationChangeListener) location -> { }, "listener");
        assertEquals(0, code(apiClient.execute(new RequestUpdatesOperation(apiClient, handle, this.request))));
        LocationUpdateRemover first = client.listenerTransports.get(handle.key);
        // A second request with the same handle replaces the transport instead of adding one.
        assertEquals(0, code(apiClient.execute(new RequestUpdatesOperation(apiClient, handle, this.request))));
        // The registration, of type 1, holds the first remover as previousTransport. Its transport
        // is the new one now stored in listenerTransports.
        LocationReceiver receiver = (LocationReceiver) this.service.registrations.get(handle.key.asTag());
        assertEquals(1, receiver.type);
        assertSame(first, receiver.previousTransport);
        assertSame(client.listenerTransports.get(handle.key), receiver.transport);
        assertNotSame(first, receiver.transport);
        // Once the service answers 13, the operation reports 13.
        this.service.status = new Status(13, "refused");
        assertEquals(13, code(apiClient.execute(new RequestUpdatesOperation(apiClient, handle, this.request))));
    }

    @Test
    public void legacyCallbackRequestReusesRunnerForSameKeyAndSwapsHandle() {
        GoogleApiClient apiClient = connect();
        FusedLocationClientImpl client = (FusedLocationClientImpl) apiClient.client;
        // Both handles are built over the same listener and tag, and their keys are used
        // interchangeably below. So the second request finds the existing LocationUpdateRunner and
        // only points it at the new handle.
        LocationResultListener listener = availability -> { };
        ListenerHandle first = new ListenerHandle(this.looper, listener, "callback");
        ListenerHandle second = new ListenerHandle(this.looper, listener, "callback");
        assertEquals(0, code(apiClient.execute(new RequestLocationUpdatesOperation(apiClient, first, this.request))));
        LocationUpdateRunner runner = client.callbackTransports.get(first.key);
        this.service.status = new Status(13, "refused");
        // The runner is reused and the handle swapped even though the service refuses this call
        // with 13.
        assertEquals(13, code(apiClient.execute(new RequestLocationUpdatesOperation(apiClient, second, this.request))));
        assertSame(runner, client.callbackTransports.get(second.key));
        assertSame(second, runner.client.getHandle());
        assertSame(runner, ((LegacyUpdateRequest) this.service.registrations.get(first.key.asTag())).runner);
        assertEquals(List.of("requestUpdatesLegacy", "requestUpdatesLegacy"), this.service.calls);
    }

    @Test
    public void pendingIntentAndFlushReachServiceOnBothPaths() {
        PendingIntent intent = PendingIntent.getBroadcast(this.context, 0, new Intent("update"), PendingIntent.FLAG_IMMUTABLE);
        GoogleApiClient apiClient = connect(LocationFeatures.REQUEST_API);
        // On the REQUEST_API path the PendingIntent is registered as a LocationReceiver of type 3.
        assertEquals(0, code(apiClient.execute(new RequestPendingIntentOperation(apiClient, intent, this.request))));
        assertEquals(3, ((LocationReceiver) this.service.registrations.get(intent)).type);
        GoogleApiClient legacy = connect();
        // The legacy client uses the same registrations map keyed by the intent, so its
        // LegacyUpdateRequest replaces the first entry. It is tagged "PendingIntent@" plus the
        // intent's hash code.
        assertEquals(0, code(legacy.execute(new RequestPendingIntentOperation(legacy, intent, this.request))));
        LegacyUpdateRequest sent = (LegacyUpdateRequest) this.service.registrations.get(intent);
        assertEquals("PendingIntent@" + intent.hashCode(), sent.tag);
        // Flush passes the service status straight through: 0 first, then 13 once the status is
        // set. The calls list shows the order of all four calls.
        assertEquals(0, code(legacy.execute(new FlushLocationsOperation(legacy))));
        this.service.status = new Status(13, "refused");
        assertEquals(13, code(legacy.execute(new FlushLocationsOperation(legacy))));
        assertEquals(List.of("requestLocationUpdates", "requestUpdatesLegacy", "flushLocations", "flushLocations"), this.service.calls);
    }

    @Test
    public void operationOnUnconnectedClientFailsWithoutReachingService() {
        GoogleApiClient apiClient = new GoogleApiClient(new ActivityRecognitionClient(this.context));
        // This client is never connected, so the flush returns 8 and the service logs no call.
        assertEquals(8, code(apiClient.execute(new FlushLocationsOperation(apiClient))));
        assertTrue(this.service.calls.isEmpty());
    }

    @Test
    public void releasedTransportsPostThroughHandleAndNotifiersReachListeners() {
        List<Object> heard = new ArrayList<>();
        ListenerHandle listenerHandle = new ListenerHandle(this.looper, (LocationChangeListener) heard::add, "listener");
        ListenerHandle callbackHandle = new ListenerHandle(this.looper, (LocationResultListener) heard::add, "callback");
        // Releasing a remover or a runner posts work to its handle's looper instead of running it
        // at once, so the looper is busy until it is idled.
        new LocationUpdateRemover(new ListenerHandleWrapper(12, listenerHandle)).onListenerReleased();
        new LocationUpdateRunner(new ListenerHandleWrapper(12, callbackHandle)).onCallbackReleased();
        assertFalse(shadowOf(this.looper).isIdle());
        shadowOf(this.looper).idle();
        LocationAvailability availability = new LocationAvailability(true);
        Location location = new Location("gps");
        // Notifications queue on the looper too. Nothing is heard until the next idle, and then
        // the location and the availability arrive in posting order.
        listenerHandle.notifyListener(new LocationListenerCallback(location));
        callbackHandle.notifyListener(new LocationAvailabilityListener(availability));
        assertTrue(heard.isEmpty());
        shadowOf(this.looper).idle();
        assertEquals(List.of(location, availability), heard);
    }

    @Test
    public void activityRecognitionApiFactoryBuildsRecognitionClient() {
        // Built from a context, the client's api is ActivityRecognitionClient.API, and wrapping it
        // gives a RecognitionClient.
        ActivityRecognitionClient fromContext = new ActivityRecognitionClient(this.context);
        assertSame(ActivityRecognitionClient.API, fromContext.api);
        assertTrue(new GoogleApiClient(fromContext).client instanceof RecognitionClient);
        // Built from an activity, the client has null options and still gives a RecognitionClient.
        ActivityRecognitionClient fromActivity = new ActivityRecognitionClient(Robolectric.buildActivity(Activity.class).get());
        assertNull(fromActivity.options);
        assertTrue(new GoogleApiClient(fromActivity).client instanceof RecognitionClient);
        Api.ApiOptions otherOptions = new Api.ApiOptions() { };
        // The API factory casts its options, so options of any other type make buildClient throw
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> ActivityRecognitionClient.API.factory.buildClient(this.context, this.looper, new ClientSettings(), otherOptions, null, null));
    }
}
