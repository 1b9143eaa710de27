/*
 * Click listener for a dialog that takes no action of its own, ignoring the dialog and which.
 */
package com.jaldaren.multistopwatchandtimer;

import android.content.DialogInterface;

class MultiStopwatchAndTimerActivity$20 implements DialogInterface.OnClickListener {
    public MultiStopwatchAndTimerActivity$20() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
