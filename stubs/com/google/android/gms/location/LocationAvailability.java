// Stand-in for the Play services LocationAvailability.
package com.google.android.gms.location;

/**
 * Whether locations can currently be had.
 */
public final class LocationAvailability {

    public final boolean available;

    public LocationAvailability(boolean available) {
        this.available = available;
    }

    @Override
    public String toString() {
        return "LocationAvailability{" + this.available + "}";
    }
}
