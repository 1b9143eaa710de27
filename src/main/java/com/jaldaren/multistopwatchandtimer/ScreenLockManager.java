/*
 * Holds the system KeyguardManager for the given context, plus a static WakeLock field that starts
 * as null and is shared by all instances.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class ScreenLockManager {
    public final KeyguardManager keyguardManager;
    public static PowerManager.WakeLock wakeLock;

    public ScreenLockManager(Context context) {
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }
}
