// Stand-in for the Mobile Ads SDK: there is no ad network, so it only starts and reports back.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Starts the ads SDK.
 */
public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Starts the SDK and tells the listener it is done.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
