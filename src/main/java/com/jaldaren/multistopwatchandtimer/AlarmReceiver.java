/*
 * Handles a fired timer alarm, finding the slot by the alarm key in the intent. It reloads all
 * slot state from prefs first, so it works whether or not the activity is running. A repeating
 * timer restarts and is re-armed; a one-shot timer becomes rung and stops running. Either way it
 * stores the slot, posts the alarm notification, plays the sound and wakes the screen.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Fires when a running timer reaches zero: posts the alarm, plays its sound until it is stopped and
 * wakes the screen. A one-shot timer is marked as rung; a repeating one starts over and is re-armed
 * for its full length.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long key = intent.getLongExtra("key", 0);
        MultiStopwatchAndTimerActivity.load(context);
        long[][] hkey = MultiStopwatchAndTimerActivity.hkey;
        int n = 1;
        // Linear search over slots 1..hkey[0][0]; n ends past the count when no slot holds this
        // key.
        while (n <= hkey[0][0] && hkey[n][10] != key) {
            n++;
        }
        // Ignores an alarm whose slot is gone, is no longer a timer or is not running.
        if (n > hkey[0][0] || hkey[n][9] != 5 || MultiStopwatchAndTimerActivity.dousj[n] != 1) {
            return;
        }
        int idx = n - 1;
        long now = System.currentTimeMillis();
        if (MultiStopwatchAndTimerActivity.rpt[n] == 1) {
            MultiStopwatchAndTimerActivity.T2[n] = now;
            hkey[n][1] = now;
            hkey[n][6] = 0;
            // A 60000 ms repeating timer firing at now is next due at now + 60000.
            MultiStopwatchAndTimerActivity.armAlarm(context, key, now + hkey[n][4]);
        } else {
            hkey[n][9] = 1;
            // Elapsed equals the length, so showSlot shows 00:00:00.0 left.
            hkey[n][6] = hkey[n][4];
            hkey[n][3] = 2;
            MultiStopwatchAndTimerActivity.dousj[n] = 0;
            MultiStopwatchAndTimerActivity.dousj[0]--;
            hkey[n][2] = MultiStopwatchAndTimerActivity.pack2(n);
            MultiStopwatchAndTimerActivity.storeRunning();
        }
        MultiStopwatchAndTimerActivity.teishi[n] = 1;
        // Column 0 is repacked so the ringing flag is stored; the loop stores columns 0 to 6.
        hkey[n][0] = MultiStopwatchAndTimerActivity.pack0(n);
        for (int col = 0; col < 7; col++) {
            MultiStopwatchAndTimerActivity.taisyou1c(idx, col);
        }

        Notifications.createChannels(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id n + 1 matches the one cancelalarm clears for this slot.
        manager.notify(n + 1, Notifications.buildAlarmNotification(context, MultiStopwatchAndTimerActivity.name[n],
                MultiStopwatchAndTimerActivity.format(hkey[n][4]), key));
        MultiStopwatchAndTimerActivity.ring(context);
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (ScreenLockManager.wakeLock == null) {
            ScreenLockManager.wakeLock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "multistopwatchandtimer:alarm");
        }
        // The shared lock times out after 60 s unless mmpteishi releases it first.
        ScreenLockManager.wakeLock.acquire(60000L);
        // These static view calls do nothing until the activity has built its views.
        MultiStopwatchAndTimerActivity.animation(idx, 1);
        MultiStopwatchAndTimerActivity.setimage(idx);
        MultiStopwatchAndTimerActivity.buttonvisible();
        MultiStopwatchAndTimerActivity.showSlot(idx);
    }
}
