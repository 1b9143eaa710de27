/*
 * Binder interface for location results and flush-complete notices.
 */
package fusedlocation;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {
    void onLocationResult(StatusResponse response);

    void onFlushComplete();
}
