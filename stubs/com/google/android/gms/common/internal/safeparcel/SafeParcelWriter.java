// Stand-in for the Play services safe-parcel writer: numbered fields, each with its size.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes numbered fields: header (0xffff0000 | id), size, value; null values are left out.
 */
public final class SafeParcelWriter {

    /**
     * Id of an object's header.
     */
    private static final int OBJECT_HEADER = 20293;

    private SafeParcelWriter() {
    }

    /**
     * Starts an object; returns where its fields start.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return beginField(OBJECT_HEADER, parcel);
    }

    /**
     * Ends what beginObjectHeader started by filling in its size.
     */
    public static void finishObjectHeader(Parcel parcel, int start) {
        finishField(start, parcel);
    }

    private static int beginField(int id, Parcel parcel) {
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int start = beginField(id, parcel);
        parcel.writeInt(value);
        finishField(start, parcel);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = beginField(id, parcel);
            parcel.writeString(value);
            finishField(start, parcel);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginField(id, parcel);
            value.writeToParcel(parcel, flags);
            finishField(start, parcel);
        }
    }

    public static void writeList(Parcel parcel, int id, List value) {
        if (value != null) {
            int start = beginField(id, parcel);
            parcel.writeList(value);
            finishField(start, parcel);
        }
    }
}
