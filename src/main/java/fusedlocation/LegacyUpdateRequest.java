package fusedlocation;

import android.app.PendingIntent;

/**
 * Arguments of the legacy update call: the request, exactly one receiver (listener transport,
 * callback runner or PendingIntent), the callback that gets the status, and the tag.
 */
public final class LegacyUpdateRequest {

    /**
     * 1 requests updates.
     */
    public final int operation;
    public final LegacyLocationRequest request;
    public final LocationUpdateRemover listener;
    public final LocationUpdateRunner runner;
    public final PendingIntent pendingIntent;
    public final FusedLocationCallback callback;
    public final String tag;

    public LegacyUpdateRequest(int operation, LegacyLocationRequest request, LocationUpdateRemover listener, LocationUpdateRunner runner, PendingIntent pendingIntent, FusedLocationCallback callback, String tag) {
        this.operation = operation;
        this.request = request;
        this.listener = listener;
        this.runner = runner;
        this.pendingIntent = pendingIntent;
        this.callback = callback;
        this.tag = tag;
    }
}
