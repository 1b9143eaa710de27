/*
 * Re-arms the app's timer alarms after the device boots or the package is replaced. onReceive
 * first loads each slot's stored numbers, label and id from the "preferenceTest" preferences into
 * the shared instance arrays, and splits packed digits into per-slot flags. Only then, and only
 * for those two actions, does it call rescheduleAlarms, and only when hasActiveAlarm finds a slot
 * to arm. rescheduleAlarms reads those arrays, so it depends on onReceive having filled them
 * first. It may assign and persist slot ids, cancel alarms left under older stored versions, set
 * one AlarmReceiver broadcast per active slot and post a reminder notification for the earliest
 * one.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The arrays are sized 21: slot 0 plus slots 1 to 20. values[0][0] of slot 0 also serves as the
 * upper slot bound when the earliest timer is searched.
 */
public class UpdateBroadcastReceiver extends BroadcastReceiver {
    /**
     * Filled from "verkey" in rescheduleAlarms, with this field's current value as the default;
     * that default is 0 on a fresh instance.
     */
    public int version;
    /**
     * Stored under "sttskey" with a default of 1, and the reminder notification is posted only
     * when this is 1.
     */
    public int sttsMode;
    /**
     * One label per slot, read from position 8 of that slot's key array; a missing label becomes
     * "".
     */
    public final String[] labels = new String[21];
    /**
     * For each slot, positions 0 to 7 are read from preferences, 8 and 9 are digits decoded from
     * position 0, and 10 is the slot id.
     */
    public final long[][] values = new long[21][11];
    /**
     * Computed as values[i][2] / 10000, so for example 12345 gives 1 and anything from 0 to 9999
     * gives 0.
     */
    public final long[] enabled = new long[21];
    /**
     * The hundreds digit of values[i][0]; a value of 1 makes the slot repeat with its full period.
     */
    public final int[] repeatFlags = new int[21];
    public SharedPreferences prefs;
    /**
     * Opened only when slot ids are assigned, and committed before any alarm is built from them.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Each of the 21 key arrays names the preference keys of one slot, and array position j is the
     * key of stored field j. keys0 is slot 0, keys10 to keys90 are slots 1 to 9, keysP100 is slot
     * 10, keysP10 to keysP90 are slots 11 to 19, and keysPP100 is slot 20. This class reads
     * positions 0 to 8 and 10, plus 9 for slot 0 only.
     */
    public static final String[] keys70 = {
            "70", "71", "72", "73", "74",
            "75", "76", "77", "78", "79",
            "p70", "p71", "p72", "p73", "p74",
            "p75", "p76", "p77", "p78", "p79"
    };
    public static final String[] keysPP100 = {
            "PP100", "PP101", "PP102", "PP103", "PP104",
            "PP105", "PP106", "PP107", "PP108", "PP109",
            "PPp100", "PPp101", "PPp102", "PPp103", "PPp104",
            "PPp105", "PPp106", "PPp107", "PPp108", "PPp109"
    };
    public static final String[] keys10 = {
            "10", "11", "12", "13", "14",
            "15", "16", "17", "18", "19",
            "p10", "p11", "p12", "p13", "p14",
            "p15", "p16", "p17", "p18", "p19"
    };
    public static final String[] keys0 = {
            "0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9",
            "p01", "p1", "p2", "p3", "p4",
            "p5", "p6", "p7", "p8", "p9"
    };
    public static final String[] keys20 = {
            "20", "21", "22", "23", "24",
            "25", "26", "27", "28", "29",
            "p20", "p21", "p22", "p23", "p24",
            "p25", "p26", "p27", "p28", "p29"
    };
    public static final String[] keysP80 = {
            "P80", "P81", "P82", "P83", "P84",
            "P85", "P86", "P87", "P88", "P89",
            "Pp80", "Pp81", "Pp82", "Pp83", "Pp84",
            "Pp85", "Pp86", "Pp87", "Pp88", "Pp89"
    };
    public static final String[] keysP60 = {
            "P60", "P61", "P62", "P63", "P64",
            "P65", "P66", "P67", "P68", "P69",
            "Pp60", "Pp61", "Pp62", "Pp63", "Pp64",
            "Pp65", "Pp66", "Pp67", "Pp68", "Pp69"
    };
    public static final String[] keys60 = {
            "60", "61", "62", "63", "64",
            "65", "66", "67", "68", "69",
            "p60", "p61", "p62", "p63", "p64",
            "p65", "p66", "p67", "p68", "p69"
    };
    public static final String[] keysP90 = {
            "P90", "P91", "P92", "P93", "P94",
            "P95", "P96", "P97", "P98", "P99",
            "Pp90", "Pp91", "Pp92", "Pp93", "Pp94",
            "Pp95", "Pp96", "Pp97", "Pp98", "Pp99"
    };
    public static final String[] keys50 = {
            "50", "51", "52", "53", "54",
            "55", "56", "57", "58", "59",
            "p50", "p51", "p52", "p53", "p54",
            "p55", "p56", "p57", "p58", "p59"
    };
    public static final String[] keys80 = {
            "80", "81", "82", "83", "84",
            "85", "86", "87", "88", "89",
            "p80", "p81", "p82", "p83", "p84",
            "p85", "p86", "p87", "p88", "p89"
    };
    public static final String[] keysP100 = {
            "P100", "P101", "P102", "P103", "P104",
            "P105", "P106", "P107", "P108", "P109",
            "Pp100", "Pp101", "Pp102", "Pp103", "Pp104",
            "Pp105", "Pp106", "Pp107", "Pp108", "Pp109"
    };
    public static final String[] keys90 = {
            "90", "91", "92", "93", "94",
            "95", "96", "97", "98", "99",
            "p90", "p91", "p92", "p93", "p94",
            "p95", "p96", "p97", "p98", "p99"
    };
    public static final String[] keysP70 = {
            "P70", "P71", "P72", "P73", "P74",
            "P75", "P76", "P77", "P78", "P79",
            "Pp70", "Pp71", "Pp72", "Pp73", "Pp74",
            "Pp75", "Pp76", "Pp77", "Pp78", "Pp79"
    };
    public static final String[] keysP10 = {
            "P10", "P11", "P12", "P13", "P14",
            "P15", "P16", "P17", "P18", "P19",
            "Pp10", "Pp11", "Pp12", "Pp13", "Pp14",
            "Pp15", "Pp16", "Pp17", "Pp18", "Pp19"
    };
    public static final String[] keysP20 = {
            "P20", "P21", "P22", "P23", "P24",
            "P25", "P26", "P27", "P28", "P29",
            "Pp20", "Pp21", "Pp22", "Pp23", "Pp24",
            "Pp25", "Pp26", "Pp27", "Pp28", "Pp29"
    };
    public static final String[] keysP30 = {
            "P30", "P31", "P32", "P33", "P34",
            "P35", "P36", "P37", "P38", "P39",
            "Pp30", "Pp31", "Pp32", "Pp33", "Pp34",
            "Pp35", "Pp36", "Pp37", "Pp38", "Pp39"
    };
    public static final String[] keysP40 = {
            "P40", "P41", "P42", "P43", "P44",
            "P45", "P46", "P47", "P48", "P49",
            "Pp40", "Pp41", "Pp42", "Pp43", "Pp44",
            "Pp45", "Pp46", "Pp47", "Pp48", "Pp49"
    };
    public static final String[] keys30 = {
            "30", "31", "32", "33", "34",
            "35", "36", "37", "38", "39",
            "p30", "p31", "p32", "p33", "p34",
            "p35", "p36", "p37", "p38", "p39"
    };
    public static final String[] keys40 = {
            "40", "41", "42", "43", "44",
            "45", "46", "47", "48", "49",
            "p40", "p41", "p42", "p43", "p44",
            "p45", "p46", "p47", "p48", "p49"
    };
    public static final String[] keysP50 = {
            "P50", "P51", "P52", "P53", "P54",
            "P55", "P56", "P57", "P58", "P59",
            "Pp50", "Pp51", "Pp52", "Pp53", "Pp54",
            "Pp55", "Pp56", "Pp57", "Pp58", "Pp59"
    };

    @Override
    public final void onReceive(Context c, final Intent intent) {
        // The action is compared against the literal strings further down, so a null action
        // matches neither branch and only the state is loaded.
        final String action = intent.getAction();
        intent.getDataString();
        // Kept in a field because rescheduleAlarms reuses it both to edit the ids and to read
        // "verkey".
        prefs = c.getSharedPreferences("preferenceTest", Context.MODE_PRIVATE);
        // Loads positions 0 to 7 for every slot, using 0 for any key that is missing.
        for (int i = 0; i < 8; i++) {
            values[0][i] = prefs.getLong(keys0[i], 0);
            values[1][i] = prefs.getLong(keys10[i], 0);
            values[2][i] = prefs.getLong(keys20[i], 0);
            values[3][i] = prefs.getLong(keys30[i], 0);
            values[4][i] = prefs.getLong(keys40[i], 0);
            values[5][i] = prefs.getLong(keys50[i], 0);
            values[6][i] = prefs.getLong(keys60[i], 0);
            values[7][i] = prefs.getLong(keys70[i], 0);
            values[8][i] = prefs.getLong(keys80[i], 0);
            values[9][i] = prefs.getLong(keys90[i], 0);
            values[10][i] = prefs.getLong(keysP100[i], 0);
            values[11][i] = prefs.getLong(keysP10[i], 0);
            values[12][i] = prefs.getLong(keysP20[i], 0);
            values[13][i] = prefs.getLong(keysP30[i], 0);
            values[14][i] = prefs.getLong(keysP40[i], 0);
            values[15][i] = prefs.getLong(keysP50[i], 0);
            values[16][i] = prefs.getLong(keysP60[i], 0);
            values[17][i] = prefs.getLong(keysP70[i], 0);
            values[18][i] = prefs.getLong(keysP80[i], 0);
            values[19][i] = prefs.getLong(keysP90[i], 0);
            values[20][i] = prefs.getLong(keysPP100[i], 0);
        }
        // Read again so that slot 0's field 3 defaults to 1100 instead of 0 when the key is
        // absent.
        values[0][3] = prefs.getLong(keys0[3], 1100L);
        values[0][9] = prefs.getLong(keys0[9], 0);
        sttsMode = prefs.getInt("sttskey", 1);
        // A stored zero is treated as unset and is replaced by a fixed default.
        if (values[0][7] == 0) {
            values[0][7] = 150500300000079010L;
        }
        // Decodes the digits of values[i][0]. For example, 4315 gives 4315 % 1000 / 100 = 3 as the
        // repeat flag, 4315 % 100 / 10 = 1 into position 8, and 4315 % 10 = 5 into position 9. A
        // units digit of 5 together with enabled equal to 1 marks a slot as active. Java's % keeps
        // the sign, so negative stored values give negative digits.
        for (int i = 0; i < 21; i++) {
            enabled[i] = values[i][2] / 10000L;
            repeatFlags[i] = (int)(values[i][0] % 1000L / 100L);
            values[i][8] = values[i][0] % 100L / 10L;
            values[i][9] = values[i][0] % 10L;
        }
        labels[0] = prefs.getString(keys0[8], "");
        labels[1] = prefs.getString(keys10[8], "");
        labels[2] = prefs.getString(keys20[8], "");
        labels[3] = prefs.getString(keys30[8], "");
        labels[4] = prefs.getString(keys40[8], "");
        labels[5] = prefs.getString(keys50[8], "");
        labels[6] = prefs.getString(keys60[8], "");
        labels[7] = prefs.getString(keys70[8], "");
        labels[8] = prefs.getString(keys80[8], "");
        labels[9] = prefs.getString(keys90[8], "");
        labels[10] = prefs.getString(keysP100[8], "");
        labels[11] = prefs.getString(keysP10[8], "");
        labels[12] = prefs.getString(keysP20[8], "");
        labels[13] = prefs.getString(keysP30[8], "");
        labels[14] = prefs.getString(keysP40[8], "");
        labels[15] = prefs.getString(keysP50[8], "");
        labels[16] = prefs.getString(keysP60[8], "");
        labels[17] = prefs.getString(keysP70[8], "");
        labels[18] = prefs.getString(keysP80[8], "");
        labels[19] = prefs.getString(keysP90[8], "");
        labels[20] = prefs.getString(keysPP100[8], "");

        // enabled can be negative only when values[0][2] is -10000 or less, and this keeps slot 0
        // at zero or above.
        if (enabled[0] < 0) {
            enabled[0] = 0;
        }
        if (values[0][0] < 0) {
            values[0][0] = 0;
        }
        // Slot ids come from position 10 of each slot's key array. A missing id reads as 0, which
        // rescheduleAlarms treats as unassigned through its check on slot 1.
        values[0][10] = prefs.getLong(keys0[10], 0);
        values[1][10] = prefs.getLong(keys10[10], 0);
        values[2][10] = prefs.getLong(keys20[10], 0);
        values[3][10] = prefs.getLong(keys30[10], 0);
        values[4][10] = prefs.getLong(keys40[10], 0);
        values[5][10] = prefs.getLong(keys50[10], 0);
        values[6][10] = prefs.getLong(keys60[10], 0);
        values[7][10] = prefs.getLong(keys70[10], 0);
        values[8][10] = prefs.getLong(keys80[10], 0);
        values[9][10] = prefs.getLong(keys90[10], 0);
        values[10][10] = prefs.getLong(keysP100[10], 0);
        values[11][10] = prefs.getLong(keysP10[10], 0);
        values[12][10] = prefs.getLong(keysP20[10], 0);
        values[13][10] = prefs.getLong(keysP30[10], 0);
        values[14][10] = prefs.getLong(keysP40[10], 0);
        values[15][10] = prefs.getLong(keysP50[10], 0);
        values[16][10] = prefs.getLong(keysP60[10], 0);
        values[17][10] = prefs.getLong(keysP70[10], 0);
        values[18][10] = prefs.getLong(keysP80[10], 0);
        values[19][10] = prefs.getLong(keysP90[10], 0);
        values[20][10] = prefs.getLong(keysPP100[10], 0);
        // Both actions take the same path. When no slot is active, nothing is cancelled or
        // scheduled, and any other action stops after loading.
        if ("android.intent.action.BOOT_COMPLETED".equals(action) && hasActiveAlarm()) {
            rescheduleAlarms(c);
        }
        if ("android.intent.action.MY_PACKAGE_REPLACED".equals(action) && hasActiveAlarm()) {
            rescheduleAlarms(c);
        }

    }

    /**
     * Checks slots 1 to 20 only, so slot 0 never counts. Returns true at the first slot whose
     * units digit is 5 and whose enabled value is exactly 1.
     */
    public final boolean hasActiveAlarm() {
        for (int i = 1; i < 21; i++) {
            if ((values[i][9] == 5) && enabled[i] == 1) {
                return true;
            }
        }
        return false;
    }

    public final void rescheduleAlarms(Context c) {
        // Only slot 1's id is checked. If it is below 1, every slot gets its own index as its id,
        // both in memory and in preferences. For example, slot 3 gets 3, stored under keys30[10],
        // which is "p30".
        if (values[1][10] < 1) {
            long newKey;
            prefsEditor = prefs.edit();
            for (int i = 0; i < 21; i++) {
                newKey = i;
                values[i][10] = newKey;
                // The switch is on i - 1, so case -1 is slot 0 and case k is slot k + 1, matching
                // the key-array order used in onReceive.
                switch (i - 1) {
                    case -1:
                        prefsEditor.putLong(keys0[10], newKey);
                        break;

                    case 0:
                        prefsEditor.putLong(keys10[10], newKey);
                        break;

                    case 1:
                        prefsEditor.putLong(keys20[10], newKey);
                        break;

                    case 2:
                        prefsEditor.putLong(keys30[10], newKey);
                        break;

                    case 3:
                        prefsEditor.putLong(keys40[10], newKey);
                        break;

                    case 4:
                        prefsEditor.putLong(keys50[10], newKey);
                        break;

                    case 5:
                        prefsEditor.putLong(keys60[10], newKey);
                        break;

                    case 6:
                        prefsEditor.putLong(keys70[10], newKey);
                        break;

                    case 7:
                        prefsEditor.putLong(keys80[10], newKey);
                        break;

                    case 8:
                        prefsEditor.putLong(keys90[10], newKey);
                        break;

                    case 9:
                        prefsEditor.putLong(keysP100[10], newKey);
                        break;

                    case 10:
                        prefsEditor.putLong(keysP10[10], newKey);
                        break;

                    case 11:
                        prefsEditor.putLong(keysP20[10], newKey);
                        break;

                    case 12:
                        prefsEditor.putLong(keysP30[10], newKey);
                        break;

                    case 13:
                        prefsEditor.putLong(keysP40[10], newKey);
                        break;

                    case 14:
                        prefsEditor.putLong(keysP50[10], newKey);
                        break;

                    case 15:
                        prefsEditor.putLong(keysP60[10], newKey);
                        break;

                    case 16:
                        prefsEditor.putLong(keysP70[10], newKey);
                        break;

                    case 17:
                        prefsEditor.putLong(keysP80[10], newKey);
                        break;

                    case 18:
                        prefsEditor.putLong(keysP90[10], newKey);
                        break;

                    case 19:
                        prefsEditor.putLong(keysPP100[10], newKey);
                        break;
                }
            }
            // commit writes synchronously, so the ids are stored before any alarm uses them as
            // intent types.
            prefsEditor.commit();
        }
        long calcAt = 0;
        String mode = "";
        // This one intent is reused for all 20 type variants in the cancel loop below.
        final Intent i1 = new Intent(c, AlarmReceiver.class);
        final AlarmManager am1 = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
        // With a fresh instance the default is 0, and version != 0 then skips the whole cancel
        // block.
        version = prefs.getInt("verkey", version);
        // For stored versions 1 to 46, alarms of types "1" to "20" are cancelled under every flag
        // variant, along with notification 1. Any exception is ignored so that rescheduling still
        // goes ahead. From API 31 a PendingIntent must say whether it is mutable, so the two
        // mutable variants say so there.
        final int mutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        for (int i = 1; i < 21; i++) {
            // PendingIntent matching compares an intent's type but not its extras, so each type
            // from "1" to "20" names a separate pending broadcast even though every request code
            // is 0.
            i1.setType(String.valueOf(i));
            if (version <= 46 && version != 0) {
                try {
                    PendingIntent pi2 = PendingIntent.getBroadcast(c, 0, i1, MultiStopwatchAndTimerActivity.pendingFlag());
                    PendingIntent pi4 = PendingIntent.getBroadcast(c, 0, i1, PendingIntent.FLAG_IMMUTABLE);
                    PendingIntent pi5 = PendingIntent.getBroadcast(c, 0, i1, PendingIntent.FLAG_UPDATE_CURRENT | mutable);
                    PendingIntent pi6 = PendingIntent.getBroadcast(c, 0, i1, PendingIntent.FLAG_CANCEL_CURRENT | mutable);
                    am1.cancel(pi2);
                    am1.cancel(pi4);
                    am1.cancel(pi5);
                    am1.cancel(pi6);
                    NotificationManager mgr1 = (NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);
                    mgr1.cancel(1);
                } catch (Exception ignored) {
                }
            }
        }
        for (int i = 1; i < 21; i++) {
            if (repeatFlags[i] == 1) {
                mode = "repeat";
            } else {
                mode = "";
            }
            // Uses the same active-slot test as hasActiveAlarm.
            if (values[i][9] == 5 && enabled[i] == 1) {
                final Intent i2;
                final long key;
                // The slot id becomes the intent type, which keeps each slot's PendingIntent apart
                // from the others. It is also carried as the "key" extra in the delivered intent.
                key = values[i][10];
                // A one-shot slot is armed only while values[i][4] exceeds values[i][6], so its
                // trigger time lies in the future. A repeating slot is always armed, with its full
                // period.
                if (values[i][4] > values[i][6] || mode.equals("repeat")) {
                    i2 = new Intent(c, AlarmReceiver.class);
                    i2.setType(String.valueOf(key));
                    i2.putExtra("key", key);
                    final PendingIntent pi1 = PendingIntent.getBroadcast(c, 0, i2, MultiStopwatchAndTimerActivity.pendingFlag());
                    AlarmManager am = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
                    if (mode.equals("repeat")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // A repeating slot fires values[i][4] ms after now; for example, 60000
                            // fires in one minute. pi1 is passed both as the alarm's show intent
                            // and as the broadcast it fires. Before API 23, setExact with
                            // RTC_WAKEUP is used for the same time.
                            calcAt = System.currentTimeMillis();
                            AlarmManager.AlarmClockInfo an = new AlarmManager.AlarmClockInfo(calcAt + values[i][4], pi1);
                            am.setAlarmClock(an, pi1);
                        } else {
                            am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + values[i][4], pi1);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            calcAt = System.currentTimeMillis();
                            // A one-shot slot fires after its remainder. For example, values[i][4]
                            // = 300000 and values[i][6] = 120000 fire 180000 ms after now.
                            AlarmManager.AlarmClockInfo an = new AlarmManager.AlarmClockInfo(calcAt + values[i][4] - values[i][6], pi1);
                            am.setAlarmClock(an, pi1);
                        } else {
                            am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + values[i][4] - values[i][6], pi1);
                        }
                    }
                }
                // This block runs once for each active slot. Every pass posts under notification
                // id 1, so the last pass replaces the earlier ones, and all passes compute the
                // same earliest timer.
                if (sttsMode == 1) {
                    int min = 0;
                    long minMillis = 0;
                    // find the running timer that fires next
                    for (int k = 0; k < values[0][0]; ) {
                        k = k + 1;
                        // Only timers armed above count, each at the time it was armed for: a
                        // repeating one a full period from now, a one-shot one after its remainder.
                        if (values[k][9] == 5 && enabled[k] == 1 && (values[k][4] > values[k][6] || repeatFlags[k] == 1)) {
                            long at = System.currentTimeMillis() + values[k][4] - (repeatFlags[k] == 1 ? 0 : values[k][6]);
                            if (minMillis == 0 || minMillis > at) {
                                minMillis = at;
                                min = k;
                            }
                        }
                    }
                    // min stays 0 when no slot qualifies, and in that case no notification is
                    // posted.
                    if (min != 0) {
                        NotificationManager mgr = (NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Formats using the device's default time zone and locale, showing the day
                        // of the month followed by the time.
                        SimpleDateFormat format = new SimpleDateFormat("dd日" + "HH:mm:ss");

                        Date cal = new Date(minMillis);
                        // The title shows the slot's full period values[min][4] as hours, minutes
                        // and seconds; for example, 3725000 gives "01:02:05". This holds even for
                        // a one-shot slot, while the text shows the trigger time minMillis. The
                        // slot id is passed as the last argument.
                        mgr.notify(1, Notifications.buildReminderNotification(c, labels[min] + " " + String.format("%02d:%02d:%02d", values[min][4] / 3600000L, values[min][4] % 3600000L / 60000L, values[min][4] % 60000L / 1000L), c.getString(R.string.alarm_time) + format.format(cal), values[min][10]));
                    }
                }
            }
        }
    }
}
