// Stand-in for the Play services base class of an API entry point (context, API, options, settings).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

/**
 * Entry point of one API for one context.
 */
public class b_2 {

    public final Context context;
    public final com.google.android.gms.common.api.a_2 api;
    public final com.google.android.gms.common.api.a_2.c_2 options;
    public final Settings settings;

    public b_2(Context context, com.google.android.gms.common.api.a_2 api, com.google.android.gms.common.api.a_2.c_2 options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    /**
     * Built for an activity; the API gets no options.
     */
    public b_2(Activity activity, com.google.android.gms.common.api.a_2 api, Settings settings) {
        this(activity, api, null, settings);
    }

    /**
     * The API class under the name that subclasses see: the package's a_2, which it only
     * extends, plus the default settings.
     */
    public static final class a_2 extends com.google.android.gms.common.api.a_2 {
        /**
         * Runs the client on the context's main looper.
         */
        public static final Settings c = new Settings(null);

        public a_2(String name, a_3 factory, f_2 key) {
            super(name, factory, key);
        }
    }

    /**
     * Settings of an entry point: the looper its client runs on, or null for the main looper.
     */
    public static final class Settings {
        public final Looper looper;

        public Settings(Looper looper) {
            this.looper = looper;
        }
    }
}
