// Stand-in for the Mobile Ads SDK's start-up status.
package com.google.android.gms.ads.initialization;

/**
 * The outcome of starting the ads SDK; its callers read nothing from it.
 */
public final class InitializationStatus {
}
