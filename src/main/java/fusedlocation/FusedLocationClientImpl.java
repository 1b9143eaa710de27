/*
 * Holds the connection state for the fused location API. connect stores the feature set and the
 * service, then tells the connected callback; getService and hasFeature read that state
 * afterwards. Both fields are volatile, so another thread sees what connect wrote. The two
 * transport maps are keyed by listener handle and are only created here.
 */
package fusedlocation;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import apiinternal.ConnectedCallback;
import apiinternal.ConnectionFailureCallback;
import apiinternal.ListenerHandle;

/**
 * Client of the fused location service. It keeps the transports registered per listener key and
 * the features the connected service offers.
 */
public class FusedLocationClientImpl implements Api.Client {

    public final Map<ListenerHandle.Key, LocationUpdateRemover> listenerTransports = new HashMap<>();
    public final Map<ListenerHandle.Key, LocationUpdateRunner> callbackTransports = new HashMap<>();
    private final Context context;
    private final ConnectedCallback connectedCallback;
    private final ConnectionFailureCallback failureCallback;
    private volatile FusedLocationService service;
    /**
     * Empty until connect runs, so hasFeature answers false for every feature before a connection.
     */
    private volatile Set<String> features = Collections.emptySet();

    public FusedLocationClientImpl(Context context, Looper looper, ClientSettings settings, ConnectedCallback connectedCallback, ConnectionFailureCallback failureCallback) {
        this.context = context;
        this.connectedCallback = connectedCallback;
        this.failureCallback = failureCallback;
    }

    /**
     * Connects to a service offering the given features; a null service fails with status 1.
     */
    public void connect(FusedLocationService service, String... features) {
        if (service == null) {
            this.failureCallback.onConnectionFailed(new Status(1, "no location service"));
            return;
        }
        // Copied into a set, so duplicate feature names collapse and lookups no longer depend on
        // the caller's array.
        this.features = new HashSet<>(Arrays.asList(features));
        // The service is stored after the features, and onConnected runs last, so code reacting to
        // onConnected sees both.
        this.service = service;
        this.connectedCallback.onConnected();
    }

    /**
     * The connected service; throws DeadObjectException before connect.
     */
    public IInterface getService() throws DeadObjectException {
        // Read once into a local so that the null check and the return see the same value, even if
        // connect runs at the same moment.
        FusedLocationService current = this.service;
        if (current == null) {
            throw new DeadObjectException("Not connected");
        }
        return current;
    }

    public boolean hasFeature(String feature) {
        return this.features.contains(feature);
    }

    public Context getContext() {
        return this.context;
    }
}
