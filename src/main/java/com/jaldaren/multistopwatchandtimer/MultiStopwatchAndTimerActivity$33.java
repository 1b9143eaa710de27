/*
 * Empty dismiss handler: when the dialog goes away, onDismiss returns at once without reading its
 * argument.
 */
package com.jaldaren.multistopwatchandtimer;

import android.content.DialogInterface;

class MultiStopwatchAndTimerActivity$33 implements DialogInterface.OnDismissListener {
    public MultiStopwatchAndTimerActivity$33() {
        super();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
