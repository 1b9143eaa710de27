// Stand-in for the Play services API descriptor (name, client factory and client key).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.d_2;

import apiinternal.ConnectedCallback;
import apiinternal.ConnectionFailureCallback;

/**
 * An API: its name, the factory that builds its client, and the key that finds that client.
 */
public class a_2 {

    public final String name;
    public final a_3 factory;
    public final f_2 key;

    public a_2(String name, a_3 factory, f_2 key) {
        this.name = name;
        this.factory = factory;
        this.key = key;
    }

    /**
     * Builds the API's client.
     */
    public abstract static class a_3 {
        public abstract e_2 a(Context context, Looper looper, d_2 settings, Object options, ConnectedCallback connectedCallback, ConnectionFailureCallback failureCallback);
    }

    /**
     * A client built by an API's factory.
     */
    public interface e_2 {
    }

    /**
     * Options of an API.
     */
    public interface c_2 {
        /**
         * The options of an API that takes none.
         */
        d_2 a = new d_2() {
        };

        /**
         * Options that a caller may leave out.
         */
        interface d_2 extends c_2 {
        }
    }

    /**
     * Identifies an API's client.
     */
    public static final class f_2 {
    }
}
