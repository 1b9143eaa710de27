/*
 * Turns off the given activity's show-when-locked flag through one static call.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.Activity;

public final class ShowWhenLockedDisabler {
    public static void disableShowWhenLocked(Activity activity) {
        activity.setShowWhenLocked(false);
    }
}
