// Stand-in for the Play services base of a location-listener transport.
package locationapi;

/**
 * Transport of a LocationChangeListener registered with the service.
 */
public abstract class LocationListenerStub {
    /**
     * Called when the registration ends.
     */
    public abstract void onListenerReleased();
}
