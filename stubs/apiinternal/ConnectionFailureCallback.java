// Stand-in for the Play services connection-failure callback.
package apiinternal;

import com.google.android.gms.common.api.Status;

/**
 * Told when a client could not connect to its service.
 */
public interface ConnectionFailureCallback {
    void onConnectionFailed(Status status);
}
