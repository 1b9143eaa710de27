// Stand-in for the Play services connection callback.
package apiinternal;

/**
 * Told when a client has connected to its service.
 */
public interface ConnectedCallback {
    void onConnected();
}
