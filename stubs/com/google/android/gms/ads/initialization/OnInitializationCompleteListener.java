// Stand-in for the Mobile Ads SDK's start-up listener.
package com.google.android.gms.ads.initialization;

/**
 * Told when the ads SDK has started.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
