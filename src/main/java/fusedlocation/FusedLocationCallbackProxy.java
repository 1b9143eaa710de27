/*
 * Client-side binder proxy for the fused location provider callback. Each method starts a parcel
 * with the interface token, adds any argument and sends a transaction, using code 1 for a location
 * result and code 2 for flush completion.
 */
package fusedlocation;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class FusedLocationCallbackProxy extends InterfaceProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    /**
     * Sends code 1 with the response; a failed transaction is rethrown unchecked.
     */
    @Override
    public final void onLocationResult(StatusResponse response) {
        Parcel data = createRequestParcel();
        ParcelHelper.writeTyped(data, response);
        send(1, data);
    }

    @Override
    public final void onFlushComplete() {
        send(2, createRequestParcel());
    }

    /**
     * Turns RemoteException into an unchecked exception, because the interface methods declare
     * none.
     */
    private void send(int code, Parcel data) {
        try {
            transactAndRead(code, data);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
