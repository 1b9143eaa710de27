/*
 * Completion callback for mobile ads SDK initialization. It ignores the InitializationStatus
 * passed in, so finishing initialization triggers nothing further here.
 */
package com.jaldaren.multistopwatchandtimer;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class MultiStopwatchAndTimerActivity$8 implements OnInitializationCompleteListener {
    public MultiStopwatchAndTimerActivity$8() {
        super();
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
