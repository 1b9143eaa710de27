/*
 * Receives a location status reply. For code 1 it reads a typed Status and then a typed Location,
 * in that order, checks that the parcel is fully consumed, and completes the task with both.
 */
package fusedlocation;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import taskutil.TaskResults;

public abstract class LocationStatusCallbackStub extends BinderStub {

    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel) {
        if (i == 1) {
            Status status = (Status) ParcelHelper.readTyped(parcel, Status.CREATOR);
            Location location = (Location) ParcelHelper.readTyped(parcel, Location.CREATOR);
            ParcelHelper.checkFullyRead(parcel);
            // The cast requires every concrete subclass to be a LocationStatusCallback; the task
            // source comes from that subclass.
            TaskResults.complete(status, location, ((LocationStatusCallback) this).taskSource);
            return true;
        }
        return false;
    }
}
