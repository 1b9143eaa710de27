/*
 * Handles the choice in the delete-all confirmation list. Item 0, the delete_all entry, calls
 * delete() once for each slot counted in hkey[0][0]. Each pass then clears and saves lap data,
 * refreshes the slot's display, cancels its alarm and zeroes its T2. Item 1, cancel, does nothing.
 */
package com.jaldaren.multistopwatchandtimer;

import android.content.DialogInterface;

class MultiStopwatchAndTimerActivity$15$1 implements DialogInterface.OnClickListener {
    public final MultiStopwatchAndTimerActivity$15 this$1;

    public MultiStopwatchAndTimerActivity$15$1(MultiStopwatchAndTimerActivity$15 outer) {
        this.this$1 = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(which == 0) {
            // The count is copied into a once, so the number of passes stays fixed even if
            // delete() changes hkey[0][0].
            MultiStopwatchAndTimerActivity.a = ((int)MultiStopwatchAndTimerActivity.hkey[0][0]);
            for(MultiStopwatchAndTimerActivity.array3 = 0; MultiStopwatchAndTimerActivity.array3 < MultiStopwatchAndTimerActivity.a; ++MultiStopwatchAndTimerActivity.array3) {
                this.this$1.this$0.delete();
                // i is re-read from preferences after each delete() and falls back to 0 when
                // key0[0] is absent.
                MultiStopwatchAndTimerActivity.i = (int) MultiStopwatchAndTimerActivity.pref.getLong(MultiStopwatchAndTimerActivity.key0[0], 0);
                MultiStopwatchAndTimerActivity.lapn[0] = 0;
                MultiStopwatchAndTimerActivity.editor = MultiStopwatchAndTimerActivity.pref.edit();
                MultiStopwatchAndTimerActivity.editor.putLong(MultiStopwatchAndTimerActivity.rapn[MultiStopwatchAndTimerActivity.i], MultiStopwatchAndTimerActivity.lapn[MultiStopwatchAndTimerActivity.i]);
                MultiStopwatchAndTimerActivity.editor.commit();
                this.this$1.this$0.keyirekae2(MultiStopwatchAndTimerActivity.i);
                MultiStopwatchAndTimerActivity.animation(MultiStopwatchAndTimerActivity.i, 0);
                MultiStopwatchAndTimerActivity.setimage(MultiStopwatchAndTimerActivity.i);
                // Slot rows of hkey and T2 start at 1, hence array3 + 1: pass 0 handles slot 1.
                this.this$1.this$0.cancelalarm(MultiStopwatchAndTimerActivity.array3 + 1, MultiStopwatchAndTimerActivity.hkey[MultiStopwatchAndTimerActivity.array3 + 1][10]);
                MultiStopwatchAndTimerActivity.T2[MultiStopwatchAndTimerActivity.array3 + 1] = 0;
            }

            MultiStopwatchAndTimerActivity.lapnssakusei();
        }
    }
}
