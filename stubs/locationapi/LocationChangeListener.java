// Stand-in for the Play services location listener.
package locationapi;

/**
 * Told when a new location came in.
 */
public interface LocationChangeListener {
    void onLocationUpdate();
}
