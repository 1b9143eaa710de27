package fusedlocation;

import android.os.IBinder;

/**
 * Sending side; the descriptor must match the one in FusedLocationCallbackStub.
 */
public final class FusedLocationCallbackProxy extends InterfaceProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
