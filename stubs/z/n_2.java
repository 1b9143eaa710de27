// Stand-in for the notification-compat library's builder (not served here): it keeps the fields
// and calls that Notifications makes and builds a real android.app.Notification from them.
package z;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class n_2 {
    /** Notification.FLAG_HIGH_PRIORITY, which asks for the full-screen intent to be shown. */
    static final int FLAG_HIGH_PRIORITY = 128;

    public final Context context;
    /** The base notification: its icon, when, flags and defaults are copied into the result. */
    public final Notification s = new Notification();
    public String p_2;
    /** Priority, one of Notification.PRIORITY_*. */
    public int j;
    /** Category, such as "alarm". */
    public String n;
    /** Content intent. */
    public PendingIntent g;
    /** Full-screen intent. */
    public PendingIntent h;
    /** Foreground-service behaviour, used from API 31. */
    public int q;
    public Bitmap largeIcon;
    public CharSequence title;
    public CharSequence text;
    public CharSequence subText;
    public m_2 style;

    public n_2(Context context, String channelId) {
        this.context = context;
        this.p_2 = channelId;
        this.s.when = System.currentTimeMillis();
    }

    /** Caps a text at 5120 characters, as the platform shows no more. */
    public static CharSequence c(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void d(CharSequence contentText) {
        this.text = c(contentText);
    }

    public void e(CharSequence contentTitle) {
        this.title = c(contentTitle);
    }

    public void f(int flag, boolean on) {
        if (on) {
            this.s.flags |= flag;
        } else {
            this.s.flags &= ~flag;
        }
    }

    public void g(Bitmap icon) {
        this.largeIcon = icon;
    }

    /** Uses the default lights. */
    public void h() {
        this.s.defaults |= Notification.DEFAULT_LIGHTS;
    }

    public void i(m_2 bigTextStyle) {
        this.style = bigTextStyle;
    }

    public void j(CharSequence text) {
        this.subText = c(text);
    }

    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(this.context, this.p_2) : new Notification.Builder(this.context);
        builder.setSmallIcon(this.s.icon)
                .setWhen(this.s.when)
                .setContentTitle(this.title)
                .setContentText(this.text)
                .setSubText(this.subText)
                .setLargeIcon(this.largeIcon)
                .setContentIntent(this.g)
                .setPriority(this.j)
                .setCategory(this.n)
                .setDefaults(this.s.defaults)
                .setAutoCancel((this.s.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOngoing((this.s.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        if (this.h != null) {
            builder.setFullScreenIntent(this.h, (this.s.flags & FLAG_HIGH_PRIORITY) != 0);
        }
        if (this.style != null) {
            builder.setStyle(new Notification.BigTextStyle().setBigContentTitle(this.style.b).bigText(this.style.c));
        }
        if (this.q != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setForegroundServiceBehavior(this.q);
        }
        return builder.build();
    }
}
