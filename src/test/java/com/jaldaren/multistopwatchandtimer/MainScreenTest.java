/*
 * Exercises the main screen through its static view arrays and the preferenceTest shared
 * preferences, which both the activity and these tests read. Each test opens a fresh activity.
 * Options item 0 adds a slot and item 1 deletes one, while the bulk menu applies one action to
 * every slot. Time moves forward by idling the main looper and then running the update task once.
 * Reopening the activity shows what was stored.
 */
package com.jaldaren.multistopwatchandtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static MultiStopwatchAndTimerActivity open() {
        return Robolectric.buildActivity(MultiStopwatchAndTimerActivity.class).setup().get();
    }

    static String time(int idx) {
        // timeView and lapView are static, so after open they read whichever activity was set up
        // last.
        return MultiStopwatchAndTimerActivity.timeView[idx].getText().toString();
    }

    static String laps(int idx) {
        return MultiStopwatchAndTimerActivity.lapView[idx].getText().toString();
    }

    /** Lets the clock run, then reads the screen as its next tick shows it. */
    static void run(MultiStopwatchAndTimerActivity activity, Duration duration) {
        // Idling moves the clock and runs any posts that are due; calling the task directly then
        // refreshes the text, even if no tick was due at that instant.
        ShadowLooper.idleMainLooper(duration.toMillis(), TimeUnit.MILLISECONDS);
        activity.mUpdateTimeTask.run();
    }

    static long stored(String key) {
        // Returns -1 when the key was never written, so a test can tell a missing value from zero.
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferenceTest", Context.MODE_PRIVATE).getLong(key, -1);
    }

    static void bulk(MultiStopwatchAndTimerActivity activity, int choice) {
        activity.showBulkMenu();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
    }

    @Test
    public void openShowsTheStoredSlots() {
        // keys0[0] holds the slot count (21 adds later store 20), so a value of 2 shows only slots
        // 0 and 1. 61000 ms reads as 00:01:01.0, one minute and one second, and 4 in keys20[11] is
        // the lap count.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferenceTest", Context.MODE_PRIVATE).edit()
                .putLong(UpdateBroadcastReceiver.keys0[0], 2).putString(UpdateBroadcastReceiver.keys20[8], "Tea")
                .putLong(UpdateBroadcastReceiver.keys20[6], 61000).putLong(UpdateBroadcastReceiver.keys20[11], 4).commit();
        open();
        assertEquals("2 Tea", MultiStopwatchAndTimerActivity.nameView[1].getText().toString());
        assertEquals("00:01:01.0", time(1));
        assertEquals("4 00:00:00.0", laps(1));
        assertEquals(View.VISIBLE, MultiStopwatchAndTimerActivity.slotView[1].getVisibility());
        assertEquals(View.GONE, MultiStopwatchAndTimerActivity.slotView[2].getVisibility());
    }

    @Test
    public void stopwatchStartLapStopAndReopen() {
        MultiStopwatchAndTimerActivity activity = open();
        for (int k = 0; k < 3; k++) {
            shadowOf(activity).clickMenuItem(0);
        }
        MultiStopwatchAndTimerActivity.slotView[1].performClick();
        MultiStopwatchAndTimerActivity.startbtn[1].performClick();
        assertEquals(View.VISIBLE, MultiStopwatchAndTimerActivity.stopbtn[1].getVisibility());
        run(activity, Duration.ofSeconds(3));
        assertEquals("00:00:03.0", time(1));
        assertEquals("00:00:00.0", time(0));
        assertEquals("00:00:00.0", time(2));
        // No time passes between the two lap clicks, so the count becomes 2 and the lap time shown
        // stays 00:00:03.0.
        MultiStopwatchAndTimerActivity.rapbtn[1].performClick();
        MultiStopwatchAndTimerActivity.rapbtn[1].performClick();
        assertEquals("2 00:00:03.0", laps(1));
        MultiStopwatchAndTimerActivity.stopbtn[1].performClick();
        run(activity, Duration.ofSeconds(2));
        assertEquals("00:00:03.0", time(1));

        // Reopening reads back the stored time and laps, and reset then zeroes both.
        open();
        assertEquals("00:00:03.0", time(1));
        assertEquals("2 00:00:03.0", laps(1));
        MultiStopwatchAndTimerActivity.resetbtn[1].performClick();
        assertEquals("00:00:00.0", time(1));
        assertEquals("0 00:00:00.0", laps(1));
    }

    @Test
    public void addUpToTwentyAndDeleteTheLast() {
        MultiStopwatchAndTimerActivity activity = open();
        // 21 adds against a limit of 20, so the stored count stays at 20.
        for (int k = 0; k < 21; k++) {
            shadowOf(activity).clickMenuItem(0);
        }
        assertEquals(20, stored(UpdateBroadcastReceiver.keys0[0]));
        MultiStopwatchAndTimerActivity.startbtn[19].performClick();
        shadowOf(activity).clickMenuItem(1);
        assertEquals(19, stored(UpdateBroadcastReceiver.keys0[0]));
        assertEquals(View.GONE, MultiStopwatchAndTimerActivity.slotView[19].getVisibility());
        // The deleted slot was the only one running.
        assertEquals(0, MultiStopwatchAndTimerActivity.dousj[0]);
        assertEquals(0, stored(UpdateBroadcastReceiver.keysPP100[2]));
    }

    @Test
    public void bulkMenuActsOnEverySlotAsItsButtonsDo() {
        MultiStopwatchAndTimerActivity activity = open();
        for (int k = 0; k < 3; k++) {
            shadowOf(activity).clickMenuItem(0);
        }
        MultiStopwatchAndTimerActivity.startbtn[0].performClick();
        run(activity, Duration.ofSeconds(1));
        // Choice 0 starts the two idle slots one second after slot 0. Two seconds later, the lap
        // from choice 3 shows 3 s for slot 0 and 2 s for slot 2.
        bulk(activity, 0);
        assertEquals(30000, stored(UpdateBroadcastReceiver.keys0[2]));
        run(activity, Duration.ofSeconds(2));
        bulk(activity, 3);
        assertEquals("1 00:00:03.0", laps(0));
        assertEquals("1 00:00:02.0", laps(2));
        // Choice 1 stops every slot, so the extra second leaves 3 s and 2 s in place, and keys0[2]
        // goes back to 0.
        bulk(activity, 1);
        run(activity, Duration.ofSeconds(1));
        assertEquals("00:00:03.0", time(0));
        assertEquals("00:00:02.0", time(1));
        assertEquals(0, stored(UpdateBroadcastReceiver.keys0[2]));
        // Choice 2 resets the time and laps of every slot.
        bulk(activity, 2);
        assertEquals("00:00:00.0", time(0));
        assertEquals("0 00:00:00.0", laps(2));

        bulk(activity, 4);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // In the confirmation, item 1 keeps the three slots and item 0 removes them all.
        shadowOf(confirm).clickOnItem(1);
        assertEquals(3, stored(UpdateBroadcastReceiver.keys0[0]));
        bulk(activity, 4);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(0, stored(UpdateBroadcastReceiver.keys0[0]));
        assertEquals(View.GONE, MultiStopwatchAndTimerActivity.slotView[0].getVisibility());

        bulk(activity, 5);
        assertNotNull((AccountRegistDialogR) ShadowDialog.getLatestDialog());
    }
}
