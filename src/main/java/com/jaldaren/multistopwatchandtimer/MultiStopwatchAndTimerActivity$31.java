/*
 * Dismiss callback that does nothing when its dialog closes; the DialogInterface argument is
 * ignored.
 */
package com.jaldaren.multistopwatchandtimer;

import android.content.DialogInterface;

class MultiStopwatchAndTimerActivity$31 implements DialogInterface.OnDismissListener {
    public MultiStopwatchAndTimerActivity$31() {
        super();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
