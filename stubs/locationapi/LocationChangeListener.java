// Stand-in for the Play services location listener.
package locationapi;

import android.location.Location;

/**
 * Told when a new location came in.
 */
public interface LocationChangeListener {
    void onLocationUpdate(Location location);
}
