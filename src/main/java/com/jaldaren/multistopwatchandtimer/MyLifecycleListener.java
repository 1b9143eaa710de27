/*
 * Keeps one static flag, read through getForeground(), that every activity's lifecycle callbacks
 * overwrite. Created, started and resumed set it true, while paused, stopped, saving instance
 * state and destroyed set it false.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class MyLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so one value is shared by all activities in the process and reflects only the latest
     * callback from any of them.
     */
    public static boolean foreground;

    public static boolean getForeground() {
        return MyLifecycleListener.foreground;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        MyLifecycleListener.foreground = true;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        MyLifecycleListener.foreground = false;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        MyLifecycleListener.foreground = false;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
        MyLifecycleListener.foreground = true;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        MyLifecycleListener.foreground = false;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        MyLifecycleListener.foreground = true;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        MyLifecycleListener.foreground = false;
    }
}
