/*
 * Dismiss listener with an empty onDismiss, so closing the dialog it is attached to runs no code
 * here.
 */
package com.jaldaren.multistopwatchandtimer;

import android.content.DialogInterface;

class MultiStopwatchAndTimerActivity$30 implements DialogInterface.OnDismissListener {
    public MultiStopwatchAndTimerActivity$30() {
        super();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
