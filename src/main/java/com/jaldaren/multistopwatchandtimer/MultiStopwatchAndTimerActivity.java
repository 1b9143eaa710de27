package com.jaldaren.multistopwatchandtimer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The main screen: up to 20 slots, each a stopwatch or a timer. The state lives in the static
 * arrays below, indexed by slot number 1..20 with row 0 for shared values, and every change is
 * stored in prefs "preferenceTest" under the key tables of UpdateBroadcastReceiver, which reads it
 * back after a reboot. Views and instance methods take the 0-based index, slot number - 1.
 */
public class MultiStopwatchAndTimerActivity extends Activity {
    public static final int MAX_SLOTS = 20;
    /** Key table of each row: keys0, keys10 ... keys90, keysP100, keysP10 ... keysP90, keysPP100. */
    public static final String[][] keys = {
            UpdateBroadcastReceiver.keys0, UpdateBroadcastReceiver.keys10, UpdateBroadcastReceiver.keys20,
            UpdateBroadcastReceiver.keys30, UpdateBroadcastReceiver.keys40, UpdateBroadcastReceiver.keys50,
            UpdateBroadcastReceiver.keys60, UpdateBroadcastReceiver.keys70, UpdateBroadcastReceiver.keys80,
            UpdateBroadcastReceiver.keys90, UpdateBroadcastReceiver.keysP100, UpdateBroadcastReceiver.keysP10,
            UpdateBroadcastReceiver.keysP20, UpdateBroadcastReceiver.keysP30, UpdateBroadcastReceiver.keysP40,
            UpdateBroadcastReceiver.keysP50, UpdateBroadcastReceiver.keysP60, UpdateBroadcastReceiver.keysP70,
            UpdateBroadcastReceiver.keysP80, UpdateBroadcastReceiver.keysP90, UpdateBroadcastReceiver.keysPP100
    };
    public static final String[] key0 = keys[0];
    /** Status notification id; the alarm of slot n posts under n + 1. */
    static final int STATUS_ID = 1;

    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;
    /**
     * Columns: 0 packed flags (teishi*1000 + rpt*100 + [8]*10 + [9]), 1 start instant, 2 packed
     * run state (dousj*10000 + rmp*1000 + munh), 3 look (0 reset, 2 stopped, 3 running), 4 timer
     * length in ms, 5 time of the last lap, 6 elapsed ms before the current run, 8 and 9 unpacked
     * from column 0 ([9] = 5 timer, 1 rung timer, 0 stopwatch), 10 alarm key. hkey[0][0] is the
     * number of slots.
     */
    public static final long[][] hkey = new long[MAX_SLOTS + 1][11];
    public static final long[] dousj = new long[MAX_SLOTS + 1];
    public static final long[] rmp = new long[MAX_SLOTS + 1];
    public static final long[] munh = new long[MAX_SLOTS + 1];
    public static final long[] T2 = new long[MAX_SLOTS + 1];
    public static final int[] rpt = new int[MAX_SLOTS + 1];
    /** 1 while the slot's alarm rings. */
    public static final int[] teishi = new int[MAX_SLOTS + 1];
    public static final String[] name = new String[MAX_SLOTS + 1];
    /** Lap count of each slot (0-based), stored under the key in rapn. */
    public static final long[] lapn = new long[MAX_SLOTS];
    public static final String[] rapn = new String[MAX_SLOTS];

    public static Button[] startbtn;
    public static Button[] stopbtn;
    public static Button[] rapbtn;
    public static Button[] resetbtn;
    public static View[] slotView;
    public static TextView[] nameView;
    public static TextView[] timeView;
    public static TextView[] lapView;
    public static ImageView[] imageView;

    public static int yuko1;
    public static int btnh;
    public static int array;
    public static int array3;
    public static int a;
    public static int i;
    public static int i2;
    /** 1 takes a lap when a running slot is stopped. */
    public static int stlph;
    public static int allkoukoku;
    public static final long tanni = 100L;
    public static final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The alarm sound, playing until mmpteishi. */
    public static MediaPlayer mmp;

    public long zentait;
    public AlertDialog m_Dlg;
    public final Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            for (int idx = 0; idx < hkey[0][0]; idx++) {
                showSlot(idx);
            }
            if (dousj[0] > 0) {
                mHandler.postDelayed(this, tanni);
            }
        }
    };

    public static int pendingFlag() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    public static int pendingFlag_CANCEL_CURRENT() {
        return PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Notifications.createChannels(this);
        LinearLayout list = findViewById(R.id.slots);
        startbtn = new Button[MAX_SLOTS];
        stopbtn = new Button[MAX_SLOTS];
        rapbtn = new Button[MAX_SLOTS];
        resetbtn = new Button[MAX_SLOTS];
        slotView = new View[MAX_SLOTS];
        nameView = new TextView[MAX_SLOTS];
        timeView = new TextView[MAX_SLOTS];
        lapView = new TextView[MAX_SLOTS];
        imageView = new ImageView[MAX_SLOTS];
        for (int idx = 0; idx < MAX_SLOTS; idx++) {
            View row = getLayoutInflater().inflate(R.layout.slot, list, false);
            list.addView(row);
            slotView[idx] = row;
            nameView[idx] = row.findViewById(R.id.name);
            timeView[idx] = row.findViewById(R.id.time);
            lapView[idx] = row.findViewById(R.id.lap);
            imageView[idx] = row.findViewById(R.id.image);
            startbtn[idx] = row.findViewById(R.id.startbtn);
            stopbtn[idx] = row.findViewById(R.id.stopbtn);
            rapbtn[idx] = row.findViewById(R.id.rapbtn);
            resetbtn[idx] = row.findViewById(R.id.resetbtn);
            final int slot = idx;
            row.setOnClickListener(v -> openButtons(slot));
            row.setOnLongClickListener(v -> {
                showTimeDialog(slot);
                return true;
            });
            startbtn[idx].setOnClickListener(v -> startSlot(slot));
            stopbtn[idx].setOnClickListener(v -> stopSlot(slot));
            rapbtn[idx].setOnClickListener(v -> rap(slot, hkey[slot + 1][6], T2[slot + 1]));
            resetbtn[idx].setOnClickListener(v -> resetSlot(slot));
        }
        load(this);
        for (int idx = 0; idx < MAX_SLOTS; idx++) {
            setimage(idx);
            animation(idx, teishi[idx + 1]);
        }
        buttonvisible();
        mUpdateTimeTask.run();
        showOverLockScreen(getIntent());

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetch().addListener(new UpdateChecker$1(remoteConfig));
        MobileAds.initialize(this, new MultiStopwatchAndTimerActivity$8());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showOverLockScreen(intent);
    }

    /** Opened by an alarm's notification: turn the screen on and show over the lock screen. */
    public void showOverLockScreen(Intent intent) {
        if (intent.hasExtra("key") && mmp != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            TurnScreenOnEnabler.enableTurnScreenOn(this);
            ShowWhenLockedEnabler.enableShowWhenLocked(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(STATUS_ID);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dousj[0] > 0 && !MyLifecycleListener.getForeground()) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.notify(STATUS_ID, Notifications.buildStatusNotification(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /** Reads every row from prefs into the static arrays. */
    public static void load(Context context) {
        pref = context.getSharedPreferences("preferenceTest", Context.MODE_PRIVATE);
        for (int n = 0; n <= MAX_SLOTS; n++) {
            for (int col = 0; col < 8; col++) {
                hkey[n][col] = pref.getLong(keys[n][col], 0);
            }
            hkey[n][10] = pref.getLong(keys[n][10], 0);
            name[n] = pref.getString(keys[n][8], "");
            teishi[n] = (int) (hkey[n][0] / 1000L % 10L);
            rpt[n] = (int) (hkey[n][0] % 1000L / 100L);
            hkey[n][8] = hkey[n][0] % 100L / 10L;
            hkey[n][9] = hkey[n][0] % 10L;
            dousj[n] = hkey[n][2] / 10000L;
            rmp[n] = hkey[n][2] % 10000L / 1000L;
            munh[n] = hkey[n][2] % 1000L;
            T2[n] = hkey[n][1];
        }
        // Each slot's alarm key is its slot number, as UpdateBroadcastReceiver assigns them.
        if (hkey[1][10] < 1) {
            SharedPreferences.Editor keyEditor = pref.edit();
            for (int n = 0; n <= MAX_SLOTS; n++) {
                hkey[n][10] = n;
                keyEditor.putLong(keys[n][10], n);
            }
            keyEditor.commit();
        }
        lapnssakusei();
    }

    static long pack0(int n) {
        return teishi[n] * 1000L + rpt[n] * 100L + hkey[n][8] * 10L + hkey[n][9];
    }

    static long pack2(int n) {
        return dousj[n] * 10000L + rmp[n] * 1000L + munh[n];
    }

    /** Stores column col of slot idx + 1. */
    public static void taisyou1c(int idx, int col) {
        pref.edit().putLong(keys[idx + 1][col], hkey[idx + 1][col]).commit();
    }

    static void storeRunning() {
        hkey[0][2] = pack2(0);
        pref.edit().putLong(key0[2], hkey[0][2]).commit();
    }

    /** Start step on column col: kind 5 records zentait as the start instant, any other kind marks the slot running. */
    public void taisyou1b(int idx, int col, int kind) {
        int n = idx + 1;
        if (kind == 5) {
            T2[n] = zentait;
            hkey[n][col] = zentait;
        } else {
            dousj[n] = 1;
            hkey[n][col] = pack2(n);
        }
    }

    /** Sets and stores the slot's look in column col and shows it. */
    public void taisyou2(int idx, int col, int look) {
        hkey[idx + 1][col] = look;
        taisyou1c(idx, col);
        showSlot(idx);
    }

    void startSlot(int idx) {
        int n = idx + 1;
        zentait = System.currentTimeMillis();
        if (dousj[n] == 0) {
            taisyou1b(idx, 1, 5);
            taisyou1b(idx, 2, 2);
            taisyou2(idx, 3, 3);
            if (dousj[0] == 0) {
                mHandler.postDelayed(mUpdateTimeTask, tanni);
            }
            taisyou1c(idx, 1);
            taisyou1c(idx, 2);
            setalarm(n, "", hkey[n][10]);
            dousj[0]++;
            storeRunning();
        }
        buttonvisible();
    }

    void stopSlot(int idx) {
        int n = idx + 1;
        zentait = System.currentTimeMillis();
        if (dousj[n] == 1) {
            stop(idx);
            if (stlph == 1) {
                rap(idx, hkey[n][6], T2[n]);
            }
        }
        if (hkey[n][9] == 1 || rpt[n] == 1) {
            mmpteishi(idx);
        }
        buttonvisible();
    }

    void resetSlot(int idx) {
        int n = idx + 1;
        zentait = System.currentTimeMillis();
        if (dousj[n] == 1) {
            stop(idx);
        }
        if (hkey[n][9] == 1 || rpt[n] == 1) {
            mmpteishi(idx);
        }
        reset(idx);
        if (hkey[n][9] == 1) {
            hkey[n][9] = 5;
            hkey[n][0] = pack0(n);
            taisyou1c(idx, 0);
            animation(idx, 0);
        }
        buttonvisible();
    }

    /** Ends the run of slot idx at zentait (set here unless a bulk loop set it). */
    public void stop(int idx) {
        int n = idx + 1;
        if (i2 == 0) {
            zentait = System.currentTimeMillis();
        }
        hkey[n][6] += zentait - T2[n];
        dousj[n] = 0;
        dousj[0]--;
        hkey[n][2] = pack2(n);
        taisyou1c(idx, 6);
        taisyou1c(idx, 2);
        storeRunning();
        cancelalarm(n, hkey[n][10]);
        taisyou2(idx, 3, 2);
    }

    /** Counts a lap and keeps its time: the elapsed time plus the current run, if any. */
    public void rap(int idx, long elapsed, long start) {
        int n = idx + 1;
        if (i2 == 0) {
            zentait = System.currentTimeMillis();
        }
        hkey[n][5] = elapsed + (dousj[n] == 1 ? zentait - start : 0);
        lapn[idx]++;
        taisyou1c(idx, 5);
        pref.edit().putLong(rapn[idx], lapn[idx]).commit();
        showSlot(idx);
    }

    /** Clears the time and the laps of a stopped slot. */
    public void reset(int idx) {
        int n = idx + 1;
        T2[n] = 0;
        hkey[n][1] = 0;
        hkey[n][5] = 0;
        hkey[n][6] = 0;
        lapn[idx] = 0;
        taisyou1c(idx, 1);
        taisyou1c(idx, 5);
        taisyou1c(idx, 6);
        pref.edit().putLong(rapn[idx], 0).commit();
        cancelalarm(n, hkey[n][10]);
        taisyou2(idx, 3, 0);
    }

    /** Stops the alarm sound and slot idx's ringing. */
    public void mmpteishi(int idx) {
        int n = idx + 1;
        if (mmp != null) {
            mmp.stop();
            mmp.release();
            mmp = null;
        }
        if (ScreenLockManager.wakeLock != null && ScreenLockManager.wakeLock.isHeld()) {
            ScreenLockManager.wakeLock.release();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            TurnScreenOnDisabler.disableTurnScreenOn(this);
            ShowWhenLockedDisabler.disableShowWhenLocked(this);
        }
        teishi[n] = 0;
        hkey[n][0] = pack0(n);
        taisyou1c(idx, 0);
        animation(idx, 0);
    }

    /** Plays the alarm sound in a loop until mmpteishi. */
    public static void ring(Context context) {
        if (mmp != null) {
            return;
        }
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(context, uri);
            player.setLooping(true);
            player.prepare();
            player.start();
            mmp = player;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static PendingIntent alarmIntent(Context context, long key) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setType(String.valueOf(key));
        intent.putExtra("key", key);
        return PendingIntent.getBroadcast(context, 0, intent, pendingFlag());
    }

    /** Arms the alarm under key to fire at the instant at, in the way UpdateBroadcastReceiver does. */
    static void armAlarm(Context context, long key, long at) {
        PendingIntent pi = alarmIntent(context, key);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setAlarmClock(new AlarmManager.AlarmClockInfo(at, pi), pi);
    }

    /**
     * Arms the alarm of running timer n for the end of its time. Every caller passes mode "": the
     * time left decides.
     */
    public void setalarm(int n, String mode, long key) {
        if (hkey[n][9] == 5 && dousj[n] == 1) {
            armAlarm(this, key, T2[n] + hkey[n][4] - hkey[n][6]);
        }
    }

    public void cancelalarm(int n, long key) {
        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(alarmIntent(this, key));
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(n + 1);
    }

    /** Deletes the last slot: its run, data, ringing and alarm go, and the count drops by one. */
    public void delete() {
        int n = (int) hkey[0][0];
        if (n == 0) {
            return;
        }
        if (dousj[n] == 1) {
            dousj[n] = 0;
            dousj[0]--;
            storeRunning();
        }
        if (teishi[n] == 1) {
            mmpteishi(n - 1);
        }
        cancelalarm(n, hkey[n][10]);
        T2[n] = 0;
        keyirekae2(n - 1);
        hkey[0][0] = n - 1;
        pref.edit().putLong(key0[0], hkey[0][0]).commit();
        if (yuko1 == n - 1) {
            btnh = 0;
        }
        buttonvisible();
    }

    /** Clears the stored values of slot idx + 1, keeping its alarm key. */
    public void keyirekae2(int idx) {
        int n = idx + 1;
        SharedPreferences.Editor clear = pref.edit();
        for (int col = 0; col < 8; col++) {
            hkey[n][col] = 0;
            clear.putLong(keys[n][col], 0);
        }
        hkey[n][8] = 0;
        hkey[n][9] = 0;
        dousj[n] = rmp[n] = munh[n] = T2[n] = 0;
        rpt[n] = teishi[n] = 0;
        name[n] = "";
        lapn[idx] = 0;
        clear.putString(keys[n][8], "").putLong(rapn[idx], 0).commit();
        animation(idx, 0);
        setimage(idx);
        showSlot(idx);
    }

    /** Adds a slot after the last one, up to 20. */
    public void add() {
        int n = (int) hkey[0][0] + 1;
        if (n > MAX_SLOTS) {
            return;
        }
        keyirekae2(n - 1);
        hkey[0][0] = n;
        pref.edit().putLong(key0[0], n).commit();
        buttonvisible();
    }

    /** on 1 makes the slot's time blink, as while its alarm rings; 0 stops it. */
    public static void animation(int idx, int on) {
        if (timeView == null) {
            return;
        }
        if (on == 1) {
            Animation blink = new AlphaAnimation(1.0f, 0.2f);
            blink.setDuration(500);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            timeView[idx].startAnimation(blink);
        } else {
            timeView[idx].clearAnimation();
        }
    }

    /** Shows the stopwatch or the timer image, by the slot's kind. */
    public static void setimage(int idx) {
        if (imageView != null) {
            imageView[idx].setImageResource(hkey[idx + 1][9] == 0 ? R.drawable.stopwatch : R.drawable.timer);
        }
    }

    /** Reads every slot's lap count from its key in prefs and shows it. */
    public static void lapnssakusei() {
        for (int idx = 0; idx < MAX_SLOTS; idx++) {
            rapn[idx] = keys[idx + 1][11];
            lapn[idx] = pref.getLong(rapn[idx], 0);
            showSlot(idx);
        }
    }

    /** Shows slot yuko1's buttons while they are open (btnh 1): start or stop by its state. */
    public static void buttonvisible() {
        if (startbtn == null) {
            return;
        }
        for (int idx = 0; idx < MAX_SLOTS; idx++) {
            boolean open = idx == yuko1 && btnh == 1 && idx < hkey[0][0];
            boolean running = dousj[idx + 1] == 1;
            startbtn[idx].setVisibility(open && !running ? View.VISIBLE : View.GONE);
            stopbtn[idx].setVisibility(open && running ? View.VISIBLE : View.GONE);
            rapbtn[idx].setVisibility(open ? View.VISIBLE : View.GONE);
            resetbtn[idx].setVisibility(open ? View.VISIBLE : View.GONE);
            slotView[idx].setVisibility(idx < hkey[0][0] ? View.VISIBLE : View.GONE);
        }
    }

    /** A tap on a slot opens its buttons, or hides them when they are open. */
    void openButtons(int idx) {
        btnh = yuko1 == idx && btnh == 1 ? 0 : 1;
        yuko1 = idx;
        buttonvisible();
    }

    public static String format(long ms) {
        ms = Math.max(ms, 0);
        return String.format("%02d:%02d:%02d.%d", ms / 3600000L, ms % 3600000L / 60000L, ms % 60000L / 1000L, ms % 1000L / 100L);
    }

    /** Shows the slot's name, its time (a timer's time left) and its laps. */
    public static void showSlot(int idx) {
        if (timeView == null) {
            return;
        }
        int n = idx + 1;
        long elapsed = hkey[n][6] + (dousj[n] == 1 ? System.currentTimeMillis() - T2[n] : 0);
        nameView[idx].setText(n + " " + name[n]);
        timeView[idx].setText(format(hkey[n][9] == 0 ? elapsed : hkey[n][4] - elapsed));
        timeView[idx].setTextColor(hkey[n][3] == 3 ? Color.rgb(0x2e, 0x7d, 0x32) : Color.DKGRAY);
        lapView[idx].setText(lapn[idx] + " " + format(hkey[n][5]));
    }

    /** The set-time dialog of slot idx: hours, minutes, seconds, name and repeat. */
    public void showTimeDialog(int idx) {
        int n = idx + 1;
        View view = getLayoutInflater().inflate(R.layout.d_settime, null);
        CustomEditText hours = view.findViewById(R.id.hours);
        CustomEditText minutes = view.findViewById(R.id.minutes);
        CustomEditText seconds = view.findViewById(R.id.seconds);
        EditText nameEdit = view.findViewById(R.id.slotname);
        CheckBox repeat = view.findViewById(R.id.repeat);
        hours.setFilters(new InputFilter[]{new MyFilter(this, 1)});
        minutes.setFilters(new InputFilter[]{new MyFilter(this, 2)});
        seconds.setFilters(new InputFilter[]{new MyFilter(this, 2)});
        long length = hkey[n][4] / 1000L;
        hours.setText(String.valueOf(length / 3600L));
        minutes.setText(String.valueOf(length % 3600L / 60L));
        seconds.setText(String.valueOf(length % 60L));
        nameEdit.setText(name[n]);
        repeat.setChecked(rpt[n] == 1);
        m_Dlg = new AlertDialog.Builder(this).setTitle(R.string.settime).setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    hkey[n][4] = (number(hours) * 3600L + number(minutes) * 60L + number(seconds)) * 1000L;
                    hkey[n][9] = hkey[n][4] > 0 ? 5 : 0;
                    rpt[n] = repeat.isChecked() ? 1 : 0;
                    name[n] = nameEdit.getText().toString();
                    hkey[n][0] = pack0(n);
                    taisyou1c(idx, 0);
                    taisyou1c(idx, 4);
                    pref.edit().putString(keys[n][8], name[n]).commit();
                    cancelalarm(n, hkey[n][10]);
                    setalarm(n, "", hkey[n][10]);
                    setimage(idx);
                    showSlot(idx);
                })
                .setNegativeButton(android.R.string.cancel, new MultiStopwatchAndTimerActivity$2())
                .show();
        // Back closes the dialog even while the keyboard shows.
        View.OnKeyListener back = (v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                m_Dlg.dismiss();
                return true;
            }
            return false;
        };
        hours.setOnKeyPreImeListener(back);
        minutes.setOnKeyPreImeListener(back);
        seconds.setOnKeyPreImeListener(back);
    }

    static long number(EditText field) {
        String text = field.getText().toString();
        return text.isEmpty() ? 0 : Long.parseLong(text);
    }

    public void showBulkMenu() {
        m_Dlg = new AlertDialog.Builder(this).setItems(R.array.bulk, new MultiStopwatchAndTimerActivity$15(this)).show();
    }

    public void showRegistDialog5() {
        AccountRegistDialogR dialog = new AccountRegistDialogR(this, new ResultListenerR());
        dialog.setOnDismissListener(new MultiStopwatchAndTimerActivity$30());
        dialog.show();
    }

    public void showDokiDialog() {
        AccountResistDialog_Doki dialog = new AccountResistDialog_Doki(this, new ResultListener_Doki());
        dialog.setOnDismissListener(new MultiStopwatchAndTimerActivity$35());
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, R.string.add);
        menu.add(0, 1, 1, R.string.delete);
        menu.add(0, 2, 2, R.string.all_slots);
        menu.add(0, 3, 3, R.string.keep_running);
        menu.add(0, 4, 4, R.string.other);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                add();
                return true;
            case 1:
                delete();
                return true;
            case 2:
                showBulkMenu();
                return true;
            case 3:
                showDokiDialog();
                return true;
            case 4:
                startActivity(new Intent(this, SonotaActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /** Outcome of the rating dialog: a rating of 4 or more opens the app's store page. */
    public class ResultListenerR implements AccountRegistDialogR.DialogListener {
        @Override
        public void onCancel() {
        }

        @Override
        public void onRate() {
            if (AccountRegistDialogR.mLefterRate >= 4.0f) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
    }

    /** The keep-running help dialog needs nothing done when it closes. */
    public class ResultListener_Doki implements AccountResistDialog_Doki.DialogListener {
        @Override
        public void onCancel() {
        }
    }
}
