// Stand-in for the Doki library's screen (an AAR not served here) about keeping apps running.
package dev.doubledot.doki.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Names the device's maker, whose settings decide whether the app may keep running.
 */
public class DokiActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(Build.MANUFACTURER);
        setContentView(text);
    }
}
