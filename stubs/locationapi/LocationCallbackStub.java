// Stand-in for the Play services base of a location-callback transport.
package locationapi;

/**
 * Transport of a LocationResultListener registered with the service.
 */
public abstract class LocationCallbackStub {
    /**
     * Called when the registration ends.
     */
    public abstract void onCallbackReleased();
}
