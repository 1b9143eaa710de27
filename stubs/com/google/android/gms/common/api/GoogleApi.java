// Stand-in for the Play services base class of an API entry point (context, API, options, settings).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

/**
 * Entry point of one API for one context.
 */
public class GoogleApi {

    public final Context context;
    public final Api api;
    public final Api.ApiOptions options;
    public final Settings settings;

    public GoogleApi(Context context, Api api, Api.ApiOptions options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    /**
     * Built for an activity; the API gets no options.
     */
    public GoogleApi(Activity activity, Api api, Settings settings) {
        this(activity, api, null, settings);
    }

    /**
     * Settings of an entry point: the looper its client runs on, or null for the main looper.
     */
    public static final class Settings {
        /**
         * Runs the client on the context's main looper.
         */
        public static final Settings DEFAULT_SETTINGS = new Settings(null);

        public final Looper looper;

        public Settings(Looper looper) {
            this.looper = looper;
        }
    }
}
