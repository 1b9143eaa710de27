/*
 * Dismiss listener that performs nothing on dismissal; onDismiss ignores the dialog it is given
 * and returns.
 */
package com.jaldaren.multistopwatchandtimer;

import android.content.DialogInterface;

class MultiStopwatchAndTimerActivity$34 implements DialogInterface.OnDismissListener {
    public MultiStopwatchAndTimerActivity$34() {
        super();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
