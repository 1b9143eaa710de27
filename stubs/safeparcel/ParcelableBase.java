// Stand-in for the Play services base class of safe-parcelable objects.
package safeparcel;

import android.os.Parcelable;

/**
 * A Parcelable with no file descriptors to describe.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
