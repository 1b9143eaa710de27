// Stand-in for the Play services API descriptor (name, client factory and client key).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import apiinternal.ConnectedCallback;
import apiinternal.ConnectionFailureCallback;

/**
 * An API: its name, the factory that builds its client, and the key that finds that client.
 */
public class Api {

    public final String name;
    public final AbstractClientBuilder factory;
    public final ClientKey key;

    public Api(String name, AbstractClientBuilder factory, ClientKey key) {
        this.name = name;
        this.factory = factory;
        this.key = key;
    }

    /**
     * Builds the API's client.
     */
    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectedCallback connectedCallback, ConnectionFailureCallback failureCallback);
    }

    /**
     * A client built by an API's factory.
     */
    public interface Client {
    }

    /**
     * Options of an API.
     */
    public interface ApiOptions {
        /**
         * The options of an API that takes none.
         */
        NoOptions NO_OPTIONS = new NoOptions() {
        };

        /**
         * Options that a caller may leave out.
         */
        interface NoOptions extends ApiOptions {
        }
    }

    /**
     * Identifies an API's client.
     */
    public static final class ClientKey {
    }
}
