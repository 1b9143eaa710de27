package fusedlocation;

import com.google.android.gms.location.LocationRequest;

/**
 * A LocationRequest in the form the legacy service call takes.
 */
public final class LegacyLocationRequest {

    public final LocationRequest request;

    public LegacyLocationRequest(LocationRequest request) {
        this.request = request;
    }

    public static LegacyLocationRequest fromRequest(LocationRequest request) {
        return new LegacyLocationRequest(request);
    }
}
