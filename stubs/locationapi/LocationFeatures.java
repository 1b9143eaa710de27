// Stand-in for the Play services list of location-service features.
package locationapi;

/**
 * Features a location service may offer.
 */
public final class LocationFeatures {

    /**
     * Updates are requested with requestLocationUpdates; without it, with requestUpdatesLegacy.
     */
    public static final String REQUEST_API = "location_updates_with_callback";

    private LocationFeatures() {
    }
}
