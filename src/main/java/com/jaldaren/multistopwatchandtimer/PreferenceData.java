/*
 * Wraps the app's private SharedPreferences file and reads one int setting, returning 1 when that
 * key was never stored.
 */
package com.jaldaren.multistopwatchandtimer;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceData {
    public final SharedPreferences prefs;

    public PreferenceData(Context context) {
        prefs = context.getSharedPreferences("preferenceTest", Context.MODE_PRIVATE);
    }

    public final int getOttKey() {
        return prefs.getInt("ottkey", 1);
    }
}
