// Stand-in for the Play services safe-parcel writer: numbered fields, each with its size.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes numbered fields: header (0xffff0000 | id), size, value; null values are left out.
 */
public final class is {

    private is() {
    }

    /**
     * Starts an object (or a field) with the given id; returns where its value starts.
     */
    public static int p(int id, Parcel parcel) {
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Ends what p started by filling in its size.
     */
    public static void q(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void h(Parcel parcel, int id, int value) {
        int start = p(id, parcel);
        parcel.writeInt(value);
        q(start, parcel);
    }

    public static void k(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = p(id, parcel);
            parcel.writeString(value);
            q(start, parcel);
        }
    }

    public static void j(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = p(id, parcel);
            value.writeToParcel(parcel, flags);
            q(start, parcel);
        }
    }

    public static void o(Parcel parcel, int id, List value) {
        if (value != null) {
            int start = p(id, parcel);
            parcel.writeList(value);
            q(start, parcel);
        }
    }
}
