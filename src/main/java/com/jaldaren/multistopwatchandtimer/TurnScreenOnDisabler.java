/*
 * Clears the given activity's turn-screen-on flag through one static helper call.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.Activity;

public final class TurnScreenOnDisabler {
    public static void disableTurnScreenOn(Activity activity) {
        activity.setTurnScreenOn(false);
    }
}
