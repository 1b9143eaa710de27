package fusedlocation;

import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

/**
 * A LocationRequest in the form the legacy service call takes.
 */
public final class LegacyLocationRequest {

    public final int priority;
    public final long intervalMillis;
    public final WorkSource workSource;

    public LegacyLocationRequest(int priority, long intervalMillis, WorkSource workSource) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.workSource = workSource;
    }

    public static LegacyLocationRequest fromRequest(LocationRequest request) {
        return new LegacyLocationRequest(request.priority, request.intervalMillis, request.workSource);
    }
}
