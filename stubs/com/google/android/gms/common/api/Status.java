// Stand-in for the Play services Status: a status code and an optional message.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outcome of a call: code 0 or below is success.
 */
public final class Status implements Parcelable {

    public static final Status SUCCESS = new Status(0, null);

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            return new Status(parcel.readInt(), parcel.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public final int statusCode;
    public final String message;

    public Status(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public boolean isSuccess() {
        return this.statusCode <= 0;
    }

    @Override
    public String toString() {
        return "Status{" + this.statusCode + (this.message != null ? ", " + this.message : "") + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a plain int and string, unlike the Play services Status, which writes
        // numbered safe-parcel fields, including its resolution intent.
        dest.writeInt(this.statusCode);
        dest.writeString(this.message);
    }
}
