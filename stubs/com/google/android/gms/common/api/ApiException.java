// Stand-in for the Play services ApiException: a failed task's status.
package com.google.android.gms.common.api;

/**
 * Fails a task with the status the service reported.
 */
public final class ApiException extends Exception {

    public final Status status;

    public ApiException(Status status) {
        super(status.toString());
        this.status = status;
    }
}
