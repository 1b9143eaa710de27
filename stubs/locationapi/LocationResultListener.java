// Stand-in for the Play services location callback.
package locationapi;

import com.google.android.gms.location.LocationAvailability;

/**
 * Told when location availability changes.
 */
public interface LocationResultListener {
    void onLocationAvailability(LocationAvailability availability);
}
