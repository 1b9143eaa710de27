/*
 * Dismiss listener that only reads the static layoutParams of AccountResistDialog_Doki into a
 * local. The read makes that class load and initialize if it has not already.
 */
package com.jaldaren.multistopwatchandtimer;

import android.content.DialogInterface;
import android.widget.LinearLayout;

class MultiStopwatchAndTimerActivity$35 implements DialogInterface.OnDismissListener {
    public MultiStopwatchAndTimerActivity$35() {
        super();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        LinearLayout.LayoutParams params = AccountResistDialog_Doki.layoutParams;
    }
}
