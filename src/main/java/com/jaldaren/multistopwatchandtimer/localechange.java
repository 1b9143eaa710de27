/*
 * Activity that sets its layout, starts MultiStopwatchAndTimerActivity, and then finishes itself
 * so it does not remain on the back stack.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class localechange extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localechange);
        final Intent _intent = new Intent(getApplicationContext(), MultiStopwatchAndTimerActivity.class);
        startActivity(_intent);
        finish();
    }
}
