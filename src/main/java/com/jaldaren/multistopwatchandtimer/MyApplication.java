/*
 * Registers a MyLifecycleListener at process start, after base setup, so activity lifecycle events
 * update its foreground flag.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        this.registerActivityLifecycleCallbacks(new MyLifecycleListener());
    }
}
