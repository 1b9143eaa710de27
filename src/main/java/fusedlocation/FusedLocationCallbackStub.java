/*
 * Receiving side of the same callback. onTransact maps code 1 to onLocationResult, after reading a
 * typed StatusResponse and checking that the parcel is fully consumed. It maps code 2 to
 * onFlushComplete and returns false for any other code.
 */
package fusedlocation;

import android.os.Parcel;

public abstract class FusedLocationCallbackStub extends BinderStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel) {
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            onFlushComplete();
        } else {
            StatusResponse response = (StatusResponse) ParcelHelper.readTyped(parcel, StatusResponse.CREATOR);
            ParcelHelper.checkFullyRead(parcel);
            onLocationResult(response);
        }
        return true;
    }
}
