// Stand-in for the Play services request of the location status.
package locationapi;

/**
 * Asks the service for its status and last location on behalf of a package.
 */
public final class LocationStatusRequest {

    public final String packageName;

    public LocationStatusRequest(String packageName) {
        this.packageName = packageName;
    }
}
