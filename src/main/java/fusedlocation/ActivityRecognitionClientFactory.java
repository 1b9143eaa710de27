package fusedlocation;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.internal.d_2;

import apiinternal.ConnectedCallback;
import apiinternal.ConnectionFailureCallback;

public final class ActivityRecognitionClientFactory extends a_2.a_3 {
    @Override
    public final a_2.e_2 a(Context context, Looper looper, d_2 settings, Object obj, ConnectedCallback connectedCallback, ConnectionFailureCallback failureCallback) {
        // The options object must be an a_2.c_2.d_2, or the cast throws ClassCastException before
        // any client is built.
        a_2.c_2.d_2 options = (a_2.c_2.d_2) obj;
        return new RecognitionClient(context, looper, settings, connectedCallback, failureCallback);
    }
}
