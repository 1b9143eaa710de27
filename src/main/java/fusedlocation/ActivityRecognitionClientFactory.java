/*
 * Builds the connected client for the activity recognition API. It requires the options to be the
 * no-options type, then hands the context, looper, settings and both connection callbacks
 * unchanged to a new RecognitionClient.
 */
package fusedlocation;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;

import apiinternal.ConnectedCallback;
import apiinternal.ConnectionFailureCallback;

public final class ActivityRecognitionClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj, ConnectedCallback connectedCallback, ConnectionFailureCallback failureCallback) {
        // Options must be an Api.ApiOptions.NoOptions, or the cast throws ClassCastException before
        // any client is built.
        Api.ApiOptions.NoOptions options = (Api.ApiOptions.NoOptions) obj;
        return new RecognitionClient(context, looper, settings, connectedCallback, failureCallback);
    }
}
