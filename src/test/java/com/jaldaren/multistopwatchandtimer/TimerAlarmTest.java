/*
 * Exercises timer slots under Robolectric from setting a time to ringing. It covers entering a
 * time in a slot's dialog, arming an alarm on start, firing it, repeating, stopping, and re-arming
 * after boot. Helpers open the main screen, fill slot 0's set-time dialog and read the next
 * scheduled alarm. fire advances the clock to that alarm's trigger time and delivers it. The tests
 * read the static state of MultiStopwatchAndTimerActivity (slot views, buttons, the media player,
 * the T2, hkey and dousj arrays). They also read the shadow alarm, notification and power
 * managers. setUp registers media info for the default alarm ringtone so the player can play it.
 */
package com.jaldaren.multistopwatchandtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.widget.CheckBox;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TimerAlarmTest {
    /**
     * Looked up afresh in setUp before each test.
     */
    Application app;
    AlarmManager alarms;
    NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Gives the default alarm ringtone a 1000 ms duration and no preparation delay. The shadow
        // player needs this to prepare and play that source when an alarm rings.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Opens the app with one slot and sets it through its set-time dialog. */
    MultiStopwatchAndTimerActivity timer(String seconds, String name, boolean repeat) {
        MultiStopwatchAndTimerActivity activity = MainScreenTest.open();
        shadowOf(activity).clickMenuItem(0);
        // A long click on slot 0 opens its set-time dialog, which is then picked up as the latest
        // alert dialog.
        MultiStopwatchAndTimerActivity.slotView[0].performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.seconds)).setText(seconds);
        ((EditText) dialog.findViewById(R.id.slotname)).setText(name);
        ((CheckBox) dialog.findViewById(R.id.repeat)).setChecked(repeat);
        // The positive button saves the entered values. Idling the main looper then runs any
        // posted work, so the slot is up to date when the caller reads it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    ShadowAlarmManager.ScheduledAlarm alarm() {
        return shadowOf(alarms).peekNextScheduledAlarm();
    }

    void fire() {
        // Idles the looper by the gap between the trigger time and the shadow clock, so the clock
        // reaches the trigger time first. For example, a trigger 5000 ms ahead means a 5000 ms
        // idle. The last idle runs whatever the receiver posted.
        ShadowLooper.idleMainLooper(alarm().getTriggerAtMs() - ShadowSystem.currentTimeMillis(), TimeUnit.MILLISECONDS);
        shadowOf(alarms).fireAlarm(alarm());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void setTimeDialogFiltersAndStoresTheTimer() {
        MultiStopwatchAndTimerActivity activity = MainScreenTest.open();
        shadowOf(activity).clickMenuItem(0);
        MultiStopwatchAndTimerActivity.slotView[0].performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText hours = dialog.findViewById(R.id.hours);
        EditText minutes = dialog.findViewById(R.id.minutes);
        // The hours field keeps 99 but clears 100. Minutes over 59 are cleared, and a toast shows
        // the allowed range.
        hours.setText("99");
        assertEquals("99", hours.getText().toString());
        hours.setText("100");
        assertEquals("", hours.getText().toString());
        minutes.setText("60");
        assertEquals("", minutes.getText().toString());
        assertEquals("Please enter 0~59.", ShadowToast.getTextOfLatestToast());
        hours.setText("0");
        ((EditText) dialog.findViewById(R.id.seconds)).setText("5");
        ((EditText) dialog.findViewById(R.id.slotname)).setText("Tea");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Saving 0 h 0 min 5 s shows 00:00:05.0. The time is stored as 5 under keys10[0] and as
        // 5000 under keys10[4], and the name is stored under keys10[8].
        assertEquals("00:00:05.0", MainScreenTest.time(0));
        assertEquals(5, MainScreenTest.stored(UpdateBroadcastReceiver.keys10[0]));
        assertEquals(5000, MainScreenTest.stored(UpdateBroadcastReceiver.keys10[4]));
        assertEquals("Tea", app.getSharedPreferences("preferenceTest", 0).getString(UpdateBroadcastReceiver.keys10[8], ""));
    }

    @Test
    public void alarmRingsUntilStopAll() {
        timer("5", "Tea", false);
        MultiStopwatchAndTimerActivity.startbtn[0].performClick();
        // The trigger time is T2[1] plus the slot's 5000 ms, and the PendingIntent is aimed at
        // AlarmReceiver.
        assertEquals(MultiStopwatchAndTimerActivity.T2[1] + 5000, alarm().getTriggerAtMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm().operation).getSavedIntent().getComponent().getClassName());
        fire();
        // Firing posts notification 2 on channel_1, titled with the slot name. It also starts the
        // ringtone, sets hkey[1][9] to 1, resets the display to zero and holds a wake lock.
        Notification posted = shadowOf(notifications).getNotification(2);
        assertEquals("channel_1", posted.getChannelId());
        assertEquals("Tea", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(MultiStopwatchAndTimerActivity.mmp.isPlaying());
        assertEquals(1, MultiStopwatchAndTimerActivity.hkey[1][9]);
        assertEquals("00:00:00.0", MainScreenTest.time(0));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Builds the screen from the notification's full-screen intent. That screen turns the
        // display on and shows over the lock screen.
        MultiStopwatchAndTimerActivity shown = Robolectric.buildActivity(MultiStopwatchAndTimerActivity.class,
                shadowOf(posted.fullScreenIntent).getSavedIntent()).setup().get();
        assertTrue(shadowOf(shown).getTurnScreenOn() && shadowOf(shown).getShowWhenLocked());
        // After bulk 1, the player is null, both window flags are cleared and the wake lock is
        // released. After bulk 2, slot 0 is back to its stored 5 seconds.
        MainScreenTest.bulk(shown, 1);
        assertNull(MultiStopwatchAndTimerActivity.mmp);
        assertFalse(shadowOf(shown).getTurnScreenOn() || shadowOf(shown).getShowWhenLocked());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        MainScreenTest.bulk(shown, 2);
        assertEquals(5, MainScreenTest.stored(UpdateBroadcastReceiver.keys10[0]));
        assertEquals("00:00:05.0", MainScreenTest.time(0));
    }

    @Test
    public void eachAlarmPostKeepsItsTimersTapIntent() {
        // The later alarm, status and reminder builds must neither cancel the first alarm's
        // full-screen PendingIntent nor change its key extra of 1.
        Notification first = Notifications.buildAlarmNotification(app, "Tea", "00:00:05", 1);
        Notifications.buildAlarmNotification(app, "Egg", "00:00:09", 2);
        Notifications.buildStatusNotification(app);
        Notifications.buildReminderNotification(app, "Tea", "00:00:05", 1);
        assertFalse(shadowOf(first.fullScreenIntent).isCanceled());
        assertEquals(1, shadowOf(first.fullScreenIntent).getSavedIntent().getLongExtra("key", 0));
    }

    @Test
    public void repeatingTimerStartsOverWhenItRings() {
        timer("5", "Tea", true);
        MultiStopwatchAndTimerActivity.startbtn[0].performClick();
        long first = alarm().getTriggerAtMs();
        fire();
        // A repeat fire moves T2[1] to at least the first trigger time and arms the next alarm
        // 5000 ms after it. It also sets dousj[1] to 1 and keeps ringing. Stop then releases the
        // player and leaves no alarm scheduled.
        assertTrue(MultiStopwatchAndTimerActivity.T2[1] >= first);
        assertEquals(MultiStopwatchAndTimerActivity.T2[1] + 5000, alarm().getTriggerAtMs());
        assertEquals(1, MultiStopwatchAndTimerActivity.dousj[1]);
        assertTrue(MultiStopwatchAndTimerActivity.mmp.isPlaying());
        MultiStopwatchAndTimerActivity.stopbtn[0].performClick();
        assertNull(MultiStopwatchAndTimerActivity.mmp);
        assertNull(alarm());
    }

    @Test
    public void bootReArmsRunningTimersAndPostsTheReminder() {
        timer("10", "Tea", false);
        MultiStopwatchAndTimerActivity.startbtn[0].performClick();
        // Cancelling the armed alarm leaves nothing scheduled, so the boot broadcast has to
        // schedule it again.
        alarms.cancel(alarm().operation);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // The new alarm must be about 10000 ms from now, within 100 ms. Reminder notification 1 is
        // titled with the name and the span.
        assertEquals(ShadowSystem.currentTimeMillis() + 10000, alarm().getTriggerAtMs(), 100);
        Notification reminder = shadowOf(notifications).getNotification(1);
        assertEquals("Tea 00:00:10", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void bootReminderShowsTheTimeTheRepeatingAlarmIsArmedFor() {
        timer("10", "Tea", true);
        MultiStopwatchAndTimerActivity.startbtn[0].performClick();
        // Runs the timer for 4 s, then stops and restarts it. After the boot broadcast, the alarm
        // is armed exactly 10000 ms from now.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        MultiStopwatchAndTimerActivity.stopbtn[0].performClick();
        MultiStopwatchAndTimerActivity.startbtn[0].performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // The reminder text is the alarm_time string followed by that trigger time, formatted as
        // dd日HH:mm:ss.
        assertEquals(ShadowSystem.currentTimeMillis() + 10000, alarm().getTriggerAtMs());
        assertEquals(app.getString(R.string.alarm_time) + new SimpleDateFormat("dd日HH:mm:ss").format(new Date(alarm().getTriggerAtMs())),
                shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void statusNotificationWhileRunningInTheBackground() {
        // Uses its own controller so the activity can be paused, stopped and restarted. Going to
        // the background with nothing running posts nothing at id 1. Once slot 0 runs, going to
        // the background posts a status notification on channel_0, and coming back clears all
        // notifications.
        ActivityController<MultiStopwatchAndTimerActivity> controller =
                Robolectric.buildActivity(MultiStopwatchAndTimerActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(0);
        notifications = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        controller.pause().stop();
        assertNull(shadowOf(notifications).getNotification(1));
        controller.restart().resume();
        MultiStopwatchAndTimerActivity.startbtn[0].performClick();
        controller.pause().stop();
        assertEquals("channel_0", shadowOf(notifications).getNotification(1).getChannelId());
        controller.restart();
        assertFalse(shadowOf(notifications).getAllNotifications().size() > 0);
    }
}
