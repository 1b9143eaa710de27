// Stand-in for the Play services client settings handed to an API's client factory.
package com.google.android.gms.common.internal;

/**
 * Settings for a client; the location clients read none of them.
 */
public final class ClientSettings {
}
