/*
 * Dialog dismiss listener whose onDismiss body is empty, so dismissal triggers no extra work from
 * it.
 */
package com.jaldaren.multistopwatchandtimer;

import android.content.DialogInterface;

class MultiStopwatchAndTimerActivity$32 implements DialogInterface.OnDismissListener {
    public MultiStopwatchAndTimerActivity$32() {
        super();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
