/*
 * Wraps a Status so it can be sent across a binder. writeToParcel writes an object header, then
 * the status as field 1, then closes the header; StatusResponseCreator reads it back through
 * CREATOR.
 */
package fusedlocation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import safeparcel.ParcelableBase;

/**
 * A service's answer to a call: its status, as field 1.
 */
public final class StatusResponse extends ParcelableBase {

    public static final Parcelable.Creator CREATOR = new StatusResponseCreator();

    public final Status status;

    public StatusResponse(Status status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader returns the start position that finishObjectHeader needs in order to
        // fill in the length.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, this.status, flags);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
