package fusedlocation;

import android.app.PendingIntent;

/**
 * Where the service sends locations: a listener transport (type 1), a callback transport (type 2)
 * or a PendingIntent (type 3).
 */
public final class LocationReceiver {

    public final int type;
    /**
     * Transport that the new one replaces, or null.
     */
    public final Object previousTransport;
    public final Object transport;
    public final PendingIntent pendingIntent;
    /**
     * Client the locations are for; null for the caller itself.
     */
    public final ClientIdentity identity;
    public final String tag;

    public LocationReceiver(int type, Object previousTransport, Object transport, PendingIntent pendingIntent, ClientIdentity identity, String tag) {
        this.type = type;
        this.previousTransport = previousTransport;
        this.transport = transport;
        this.pendingIntent = pendingIntent;
        this.identity = identity;
        this.tag = tag;
    }
}
