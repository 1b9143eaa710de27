// Stand-in for the Play services safe-parcel reader; reads what com.google.android.gms.internal.ads.is writes.
package safeparcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads numbered fields. Each reader takes the field header already read and leaves the parcel
 * at the end of the field.
 */
public final class ParcelReader {

    /**
     * Object header id written by the library's objects.
     */
    public static final int OBJECT_HEADER = 20293;

    private ParcelReader() {
    }

    /**
     * Reads the object header; returns the position where the object ends.
     */
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        if ((char) header != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        int end = start + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void checkEnd(int end, Parcel parcel) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    public static void skipField(int header, Parcel parcel) {
        int size = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readInt(Parcel parcel, int header) {
        int size = parcel.readInt();
        if (size != 4) {
            throw new BadParcelableException("Expected size 4 for field " + (char) header + ", got " + size);
        }
        return parcel.readInt();
    }

    public static String readString(Parcel parcel, int header) {
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static ArrayList readList(Parcel parcel, int header, ClassLoader loader) {
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        ArrayList value = parcel.readArrayList(loader);
        parcel.setDataPosition(start + size);
        return value;
    }
}
