// Stand-in for the notification-compat library's NotificationCompat (androidx.core): the builder
// keeps the fields and calls that Notifications makes and builds a real android.app.Notification
// from them. The served library keeps those fields package-private, so Notifications, which writes
// them directly, does not build against it.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class NotificationCompat {

    public static class Builder {
        public final Context mContext;
        /** The base notification: its icon, when, flags and defaults are copied into the result. */
        public final Notification mNotification = new Notification();
        public String mChannelId;
        /** Priority, one of Notification.PRIORITY_*. */
        public int mPriority;
        /** Category, such as "alarm". */
        public String mCategory;
        public PendingIntent mContentIntent;
        public PendingIntent mFullScreenIntent;
        /** Foreground-service behaviour, used from API 31. */
        public int mFgsDeferBehavior;
        public Bitmap mLargeIcon;
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public CharSequence mSubText;
        public BigTextStyle mStyle;

        public Builder(Context context, String channelId) {
            this.mContext = context;
            this.mChannelId = channelId;
            this.mNotification.when = System.currentTimeMillis();
        }

        /** Caps a text at 5120 characters, as the platform shows no more. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        public void setContentText(CharSequence contentText) {
            this.mContentText = limitCharSequenceLength(contentText);
        }

        public void setContentTitle(CharSequence contentTitle) {
            this.mContentTitle = limitCharSequenceLength(contentTitle);
        }

        public void setFlag(int flag, boolean on) {
            if (on) {
                this.mNotification.flags |= flag;
            } else {
                this.mNotification.flags &= ~flag;
            }
        }

        public void setLargeIcon(Bitmap icon) {
            this.mLargeIcon = icon;
        }

        /** Uses the default lights. */
        public void setDefaultLights() {
            this.mNotification.defaults |= Notification.DEFAULT_LIGHTS;
        }

        public void setStyle(BigTextStyle bigTextStyle) {
            this.mStyle = bigTextStyle;
        }

        public void setSubText(CharSequence text) {
            this.mSubText = limitCharSequenceLength(text);
        }

        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(this.mContext, this.mChannelId) : new Notification.Builder(this.mContext);
            builder.setSmallIcon(this.mNotification.icon)
                    .setWhen(this.mNotification.when)
                    .setContentTitle(this.mContentTitle)
                    .setContentText(this.mContentText)
                    .setSubText(this.mSubText)
                    .setLargeIcon(this.mLargeIcon)
                    .setContentIntent(this.mContentIntent)
                    .setPriority(this.mPriority)
                    .setCategory(this.mCategory)
                    .setDefaults(this.mNotification.defaults)
                    .setAutoCancel((this.mNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setOngoing((this.mNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
            if (this.mFullScreenIntent != null) {
                builder.setFullScreenIntent(this.mFullScreenIntent, (this.mNotification.flags & Notification.FLAG_HIGH_PRIORITY) != 0);
            }
            if (this.mStyle != null) {
                builder.setStyle(new Notification.BigTextStyle().setBigContentTitle(this.mStyle.mBigContentTitle).bigText(this.mStyle.mBigText));
            }
            if (this.mFgsDeferBehavior != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setForegroundServiceBehavior(this.mFgsDeferBehavior);
            }
            return builder.build();
        }
    }

    public static class BigTextStyle {
        /** Big content title. */
        public CharSequence mBigContentTitle;
        /** Big text. */
        public CharSequence mBigText;
    }
}
