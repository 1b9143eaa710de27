/*
 * Sets the given activity's turn-screen-on flag so that showing it can wake the screen.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.Activity;

public final class TurnScreenOnEnabler {
    public static void enableTurnScreenOn(Activity activity) {
        activity.setTurnScreenOn(true);
    }
}
