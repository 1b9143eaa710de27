/*
 * Launches the activity that the package manager lists as this app's launcher and runs it through
 * setup. It then walks the window's view tree depth first and prints the text of each visible
 * TextView.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app with Robolectric as its host: the manifest's launcher entry opens (through
 * MyApplication), and the texts that the screen then shows are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the launch intent, so changing the launcher entry changes
        // which activity starts here; a class that is not an Activity fails in asSubclass.
        Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(activity, launch).setup().get().getWindow().getDecorView());
    }

    static void print(View view) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden text is
        // left out.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) {
                print(((ViewGroup) view).getChildAt(child));
            }
        }
    }
}
