// Stand-in for the Play services GoogleApiClient: builds one API's client and runs operations on it.
package com.google.android.gms.common.api;

import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import apiinternal.ConnectedCallback;
import apiinternal.ConnectionFailureCallback;
import apimethods.ApiOperation;

/**
 * Holds the client that an entry point's API factory builds and runs operations on it.
 */
public final class GoogleApiClient implements ConnectedCallback, ConnectionFailureCallback {

    public final Api.Client client;
    private boolean connected;
    /**
     * Why the connection failed, or null.
     */
    public Status failure;

    public GoogleApiClient(GoogleApi entry) {
        Looper looper = entry.settings.looper != null ? entry.settings.looper : entry.context.getMainLooper();
        this.client = entry.api.factory.buildClient(entry.context, looper, new ClientSettings(), entry.options, this, this);
    }

    /**
     * Runs the operation on the client; its result arrives through the operation.
     */
    public <T extends ApiOperation> T execute(T operation) {
        operation.run(this.client);
        return operation;
    }

    public boolean isConnected() {
        return this.connected;
    }

    @Override
    public void onConnected() {
        this.connected = true;
        this.failure = null;
    }

    @Override
    public void onConnectionFailed(Status status) {
        this.connected = false;
        this.failure = status;
    }
}
