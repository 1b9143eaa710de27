// Stand-in for the Play services LocationRequest and its builder.
package com.google.android.gms.location;

import android.os.WorkSource;

/**
 * How often and how precisely locations are wanted, and for whose work.
 */
public final class LocationRequest {

    public final int priority;
    public final long intervalMillis;
    public final WorkSource workSource;

    public LocationRequest(int priority, long intervalMillis, WorkSource workSource) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.workSource = workSource;
    }

    @Override
    public String toString() {
        return "LocationRequest{priority=" + this.priority + ", interval=" + this.intervalMillis + "ms}";
    }

    /**
     * Builder that starts from an existing request.
     */
    public static final class Builder {
        private final int priority;
        private final long intervalMillis;
        /**
         * The work source.
         */
        public WorkSource workSource;

        public Builder(LocationRequest request) {
            this.priority = request.priority;
            this.intervalMillis = request.intervalMillis;
            this.workSource = request.workSource;
        }

        public LocationRequest build() {
            return new LocationRequest(this.priority, this.intervalMillis, this.workSource);
        }
    }
}
