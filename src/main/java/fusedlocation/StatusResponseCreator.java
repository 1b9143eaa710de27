/*
 * Parcelable creator for StatusResponse. It walks the safe-parcel fields up to the header's end
 * position, keeps field 1 as the Status and skips every other field, then checks that the reader
 * stopped exactly at the end.
 */
package fusedlocation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import safeparcel.ParcelReader;

public final class StatusResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // If field 1 never appears, the response wraps a null status.
        Status status = null;
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Field 1 holds the status; anything else is skipped.
            if ((char) readInt != 1) {
                ParcelReader.skipField(readInt, parcel);
            } else {
                status = ParcelReader.readParcelable(parcel, readInt, Status.CREATOR);
            }
        }
        ParcelReader.checkEnd(end, parcel);
        return new StatusResponse(status);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatusResponse[i];
    }
}
