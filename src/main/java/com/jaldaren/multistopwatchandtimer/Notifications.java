/*
 * Builds the Notification objects the app posts and registers the two channels they target.
 * createChannels sets up a silent, high-importance alarm channel and a low-importance status
 * channel, and it has to run before any post on API 26 and above. Three builders then fill a
 * NotificationCompat.Builder, partly through its public fields: one for a timer alarm with a
 * full-screen intent, one for a plain status entry and one for an ongoing stopwatch reminder. Each
 * builder returns the built object without posting it. On API 31 and above each also marks it for
 * immediate display when a foreground service uses it.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class Notifications {

    /**
     * createChannels registers this channel at high importance with lights and no sound, and only
     * the alarm builder posts to it.
     */
    static final String ALARM_CHANNEL_ID = "channel_1";
    /**
     * This channel is registered at low importance, and both the status builder and the reminder
     * builder post to it.
     */
    static final String STATUS_CHANNEL_ID = "channel_0";

    /**
     * Notifications setup for the app
     */

    public static void createChannels(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O (API 26 & above) Notification Channel Requirement
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Importance is high so alarms can appear as heads-up, but setSound(null, null) below
            // keeps the notification itself silent.
            NotificationChannel notificationChannel =
                    new NotificationChannel(ALARM_CHANNEL_ID,
                            context.getString(R.string.channel_1),
                            NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            // VISIBILITY_PRIVATE hides the title and text on a secure lock screen but still shows
            // that a notification exists.
            notificationChannel
                    .setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.setSound(null, null);
            notificationChannel.setDescription(context
                    .getString(R.string.channel_1));
            // Creating a channel whose ID already exists does not reapply settings such as sound
            // or lights. Only the name and description are refreshed, so changing those settings
            // later needs a new ID.
            notificationManager.createNotificationChannel(notificationChannel);

            // Channel 2
            notificationChannel =
                    new NotificationChannel(STATUS_CHANNEL_ID,
                            context.getString(R.string.channel_2),
                            NotificationManager.IMPORTANCE_LOW);
            // At low importance the system shows posts on this channel without sound or heads-up.
            notificationChannel
                    .setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.setDescription(context
                    .getString(R.string.channel_2));
            notificationManager.createNotificationChannel(notificationChannel);

        }
    }


    /**
     * Alarm Notification Builder
     */

    public static Notification buildAlarmNotification(Context context, String title,
                                                      String contentText, long col_timer_id_idl) {
        // Tap Action
        Intent tapResultIntent = new Intent(context,
                MultiStopwatchAndTimerActivity.class);
        // The activity reads the timer id back from the "key" extra. The (int) cast keeps only the
        // low 32 bits, so ids 5 and 4294967301 both give request code 5 and therefore the same
        // PendingIntent.
        tapResultIntent.putExtra("key", col_timer_id_idl);
        // PendingIntent matching ignores extras, so the timer id is also the request code: each
        // timer's post keeps its own tap intent, and a later post for the same timer updates it.
        PendingIntent tapPendingIntent =
                PendingIntent.getActivity(context, (int) col_timer_id_idl, tapResultIntent,
                        MultiStopwatchAndTimerActivity.pendingFlag());

        // Alarm Notification Styles
        Notification notification;
        // Both branches set the same fields, but only this one sets mFgsDeferBehavior before
        // building. Keep the two branches in step when editing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, ALARM_CHANNEL_ID);
            // Icon and timestamp are written directly onto mNotification instead of going
            // through builder calls.
            Notification baseNotification = notificationBuilder.mNotification;
            // A small icon is required, because posting a notification without one throws an
            // IllegalArgumentException. Setting when to the current time makes the shown timestamp
            // the build time.
            baseNotification.icon = R.drawable.stat;
            // The large icon is decoded from resources on every call, so each build allocates a
            // new Bitmap.
            notificationBuilder.setLargeIcon(BitmapFactory
                    .decodeResource(context.getApplicationContext()
                                    .getResources(),
                            R.drawable.icon));
            notificationBuilder.setSubText(context.getString(R.string.app_price));
            baseNotification.when = System.currentTimeMillis();
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(contentText);
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            // With ongoing turned off, the user can swipe the alarm away.
            notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
            // mChannelId repeats the constructor's channel. On API 26+ that channel must already be
            // registered by createChannels, or the system does not show the post.
            notificationBuilder.mChannelId = ALARM_CHANNEL_ID;
            // This priority and the high-priority flag below rank the post only on devices before
            // API 26. From API 26 on, the channel's importance decides instead.
            notificationBuilder.mPriority = Notification.PRIORITY_HIGH;
            // "alarm" is the value of Notification.CATEGORY_ALARM.
            notificationBuilder.mCategory = "alarm";
            // This method sets no content intent, so the full-screen intent is the only action.
            // The system may launch the activity directly, for example on a locked screen, or it
            // may show a heads-up that opens the activity when tapped.
            notificationBuilder.mFullScreenIntent = tapPendingIntent;
            notificationBuilder.setFlag(Notification.FLAG_HIGH_PRIORITY, true);
            // Per-notification lights only matter before API 26, because from then on the
            // channel's green light applies.
            notificationBuilder.setDefaultLights();
            // Big Text Block
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            // The style takes the same title and text that the builder received above, so
            // update both pairs together.
            bigTextStyle.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
            // limitCharSequenceLength trims text longer than the library's maximum, so a very long
            // title or message is cut rather than rejected.
            bigTextStyle.mBigText = NotificationCompat.Builder.limitCharSequenceLength(contentText);
            notificationBuilder.setStyle(bigTextStyle);
            // FOREGROUND_SERVICE_IMMEDIATE stops the system from delaying display by up to ten
            // seconds when a foreground service on API 31 or above uses this notification.
            notificationBuilder.mFgsDeferBehavior = Notification.FOREGROUND_SERVICE_IMMEDIATE;
            notification = notificationBuilder.build();
        } else {
            // Below API 31 there is no foreground-service display delay to opt out of.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, ALARM_CHANNEL_ID);
            Notification baseNotification = notificationBuilder.mNotification;
            baseNotification.icon = R.drawable.stat;
            notificationBuilder.setLargeIcon(BitmapFactory
                    .decodeResource(context.getApplicationContext()
                                    .getResources(),
                            R.drawable.icon));
            notificationBuilder.setSubText(context.getString(R.string.app_price));
            baseNotification.when = System.currentTimeMillis();
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(contentText);
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
            notificationBuilder.mChannelId = ALARM_CHANNEL_ID;
            notificationBuilder.mPriority = Notification.PRIORITY_HIGH;
            notificationBuilder.mCategory = "alarm";
            notificationBuilder.mFullScreenIntent = tapPendingIntent;
            notificationBuilder.setFlag(Notification.FLAG_HIGH_PRIORITY, true);
            notificationBuilder.setDefaultLights();
            // Big Text Block
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
            bigTextStyle.mBigText = NotificationCompat.Builder.limitCharSequenceLength(contentText);
            notificationBuilder.setStyle(bigTextStyle);
            notification = notificationBuilder.build();
        }
        // The notification is not posted here; the caller decides how to show it.
        return notification;
    }

    /**
     * Status Notification
     */

    public static Notification buildStatusNotification(Context context) {

        // Tap Action
        PendingIntent tapPendingIntent =
                PendingIntent.getActivity(context, 0,
                        new Intent(context, MultiStopwatchAndTimerActivity.class),
                        MultiStopwatchAndTimerActivity.pendingFlag_CANCEL_CURRENT());

        // Notification Styles
        Notification notification;
        // Same split as in the alarm builder: only this branch sets mFgsDeferBehavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The tap intent uses request code 0 and carries no extras, so it opens the activity
            // without selecting a timer, and every status build shares that one PendingIntent.
            // Posts go to the low-importance status channel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Notifications.STATUS_CHANNEL_ID);
            Notification baseNotification = builder.mNotification;
            baseNotification.icon = R.drawable.stat;
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                    R.drawable.icon));
            builder.setSubText(context.getString(R.string.app_price));
            baseNotification.when = System.currentTimeMillis();
            // The title and text come from fixed string resources, so each call produces the same
            // content apart from the timestamp. The app_price string also fills the subtext.
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentText(context.getString(R.string.app_price));
            // Unlike the alarm, this notification uses a plain content intent, so a tap opens the
            // activity and auto-cancel then removes the entry.
            builder.mContentIntent = tapPendingIntent;
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
            builder.mChannelId = Notifications.STATUS_CHANNEL_ID;
            builder.mFgsDeferBehavior = Notification.FOREGROUND_SERVICE_IMMEDIATE;
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Notifications.STATUS_CHANNEL_ID);
            Notification baseNotification = builder.mNotification;
            baseNotification.icon = R.drawable.stat;
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                    R.drawable.icon));
            builder.setSubText(context.getString(R.string.app_price));
            baseNotification.when = System.currentTimeMillis();
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentText(context.getString(R.string.app_price));
            builder.mContentIntent = tapPendingIntent;
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
            builder.mChannelId = Notifications.STATUS_CHANNEL_ID;
            notification = builder.build();
        }
        return notification;
    }

    /**
     * Stopwatch Reminder
     */

    public static Notification buildReminderNotification(Context context, String title,
                                                         String contentText, long col_id_idl) {
        // Tap Action
        Intent tapResultIntent = new Intent(context,
                MultiStopwatchAndTimerActivity.class);
        // Stopwatch ids use the same "key" extra and the same request-code space as timer alarms.
        // A stopwatch and a timer with equal ids therefore share one PendingIntent for this
        // activity.
        tapResultIntent.putExtra("key", col_id_idl);
        PendingIntent tapPendingIntent =
                PendingIntent.getActivity(context, (int) col_id_idl, tapResultIntent,
                        MultiStopwatchAndTimerActivity.pendingFlag());

        // Notification Styles
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Reminders post to the status channel rather than the alarm channel, so on API 26 and
            // above they appear without sound or heads-up.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Notifications.STATUS_CHANNEL_ID);
            Notification baseNotification = builder.mNotification;
            baseNotification.icon = R.drawable.stat;
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                    R.drawable.icon));
            // The subtext reuses the alarm channel's name string resource.
            builder.setSubText(context.getString(R.string.channel_1));
            baseNotification.when = System.currentTimeMillis();
            builder.setContentTitle(title);
            builder.setContentText(contentText);
            // Big Text Block
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
            bigTextStyle.mBigText = NotificationCompat.Builder.limitCharSequenceLength(contentText);
            builder.setStyle(bigTextStyle);
            // A tap opens the activity through the content intent; this builder sets no
            // full-screen intent.
            builder.mContentIntent = tapPendingIntent;
            // Ongoing with auto-cancel off asks the system to keep the reminder shown until the
            // app cancels it, even after a tap.
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            builder.mChannelId = Notifications.STATUS_CHANNEL_ID;
            builder.mFgsDeferBehavior = Notification.FOREGROUND_SERVICE_IMMEDIATE;
            notification = builder.build();
        } else {
            // This branch matches the one above but leaves out the API 31 foreground-service
            // display setting.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Notifications.STATUS_CHANNEL_ID);
            Notification baseNotification = builder.mNotification;
            baseNotification.icon = R.drawable.stat;
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                    R.drawable.icon));
            builder.setSubText(context.getString(R.string.channel_1));
            baseNotification.when = System.currentTimeMillis();
            builder.setContentTitle(title);
            builder.setContentText(contentText);
            // Big Text Block
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
            bigTextStyle.mBigText = NotificationCompat.Builder.limitCharSequenceLength(contentText);
            builder.setStyle(bigTextStyle);
            builder.mContentIntent = tapPendingIntent;
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            builder.mChannelId = Notifications.STATUS_CHANNEL_ID;
            notification = builder.build();
        }
        return notification;
    }
}
