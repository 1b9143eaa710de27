package fusedlocation;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.d_2;

import apiinternal.ConnectedCallback;
import apiinternal.ConnectionFailureCallback;

/**
 * The client that ActivityRecognitionClient.API builds: a fused location client.
 */
public final class RecognitionClient extends FusedLocationClientImpl {
    public RecognitionClient(Context context, Looper looper, d_2 settings, ConnectedCallback connectedCallback, ConnectionFailureCallback failureCallback) {
        super(context, looper, settings, connectedCallback, failureCallback);
    }
}
