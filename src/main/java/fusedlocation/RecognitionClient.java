/*
 * Passes every constructor argument straight to FusedLocationClientImpl and adds nothing, so it
 * connects, reports features and holds transports exactly as that class does.
 */
package fusedlocation;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import apiinternal.ConnectedCallback;
import apiinternal.ConnectionFailureCallback;

/**
 * The client that ActivityRecognitionClient.API builds: a fused location client.
 */
public final class RecognitionClient extends FusedLocationClientImpl {
    public RecognitionClient(Context context, Looper looper, ClientSettings settings, ConnectedCallback connectedCallback, ConnectionFailureCallback failureCallback) {
        super(context, looper, settings, connectedCallback, failureCallback);
    }
}
