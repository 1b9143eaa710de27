/*
 * Rebuilds a ClientIdentity from a parcel that starts with an object header.
 * ParcelReader.readHeader gives the end position, and each field is read by its own header until
 * that end. checkEnd then compares the reader's position with that end. Fields missing from the
 * parcel keep the defaults set before the loop.
 */
package fusedlocation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import safeparcel.ParcelReader;

/**
 * Reads a ClientIdentity field by field; unknown fields are skipped, missing ones stay unset.
 */
public final class ClientIdentityCreator implements Parcelable.Creator<ClientIdentity> {
    @Override
    public ClientIdentity createFromParcel(Parcel parcel) {
        // Defaults for fields the parcel leaves out: zero for the numbers, null for the strings
        // and the parent, and an empty list for modules.
        int versionCode = 0;
        int uid = 0;
        String packageName = null;
        String attributionTag = null;
        int priority = 0;
        String tag = null;
        ClientIdentity parent = null;
        List modules = Collections.emptyList();
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, so these cases match on
            // that part alone, whatever the upper bits hold.
            switch ((char) header) {
                case 1: versionCode = ParcelReader.readInt(parcel, header); break;
                case 2: uid = ParcelReader.readInt(parcel, header); break;
                case 3: packageName = ParcelReader.readString(parcel, header); break;
                case 4: attributionTag = ParcelReader.readString(parcel, header); break;
                case 5: priority = ParcelReader.readInt(parcel, header); break;
                case 6: tag = ParcelReader.readString(parcel, header); break;
                case 7: parent = ParcelReader.readParcelable(parcel, header, ClientIdentity.CREATOR); break;
                case 8: modules = ParcelReader.readList(parcel, header, ClientIdentity.class.getClassLoader()); break;
                default: ParcelReader.skipField(header, parcel);
            }
        }
        ParcelReader.checkEnd(end, parcel);
        // The constructor takes tag before priority, so the argument order here differs from the
        // field numbers.
        return new ClientIdentity(versionCode, uid, packageName, attributionTag, tag, priority, modules, parent);
    }

    @Override
    public ClientIdentity[] newArray(int size) {
        return new ClientIdentity[size];
    }
}
