/*
 * Builds a dialog that explains how to keep the app running in the background, with buttons to
 * open DokiActivity, to open a vendor's auto-start or battery settings screen, and to close.
 * onCreate inflates the layout and fills the texts with HTML built from string resources. It shows
 * a warning block only when one of a fixed set of vendor power-management packages is installed.
 * onClick picks the settings screen from the lowercased Build.BRAND value, and both the close
 * button and Back report onCancel to the activity's listener before dismissing.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import autostart.AutoStartHelper;

import dev.doubledot.doki.ui.DokiActivity;

import html.HtmlHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AccountResistDialog_Doki extends Dialog implements View.OnClickListener {
    /**
     * Each dialog's own hidden button, built in onCreate; it goes with the dialog, so no view of
     * the activity outlives it.
     */
    public Button hiddenCancelButton = null;
    public static final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    /**
     * Receives onCancel on close or Back; it comes from the activity's ResultListener_Doki, which
     * therefore implements DialogListener.
     */
    public final DialogListener listener;
    /**
     * The owning activity, used to inflate views, read strings and start DokiActivity.
     */
    public final Activity mContext;
    public Button autoStartButton;
    public Button settingsButton;
    public Button closeButton;
    public TextView textView_caution;
    public TextView textView_doki;
    public TextView textView_gps;
    public TextView textView_title;
    public LinearLayout warning;

    public interface DialogListener {
        void onCancel();
    }

    public AccountResistDialog_Doki(Activity activity, MultiStopwatchAndTimerActivity.ResultListener_Doki listener2) {
        super(activity);
        this.mContext = activity;
        this.listener = listener2;
    }

    @Override
    public final void onClick(View v) {
        if (v == this.settingsButton) {
            // DokiActivity opens on top without dismissing this dialog; the flag starts it in a
            // new task.
            this.mContext.startActivity(new Intent(this.mContext.getApplicationContext(), DokiActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        if (v == this.autoStartButton) {
            // Open the manufacturer's auto-start / battery settings screen, trying known components in turn
            Context context = this.mContext;
            // Lowercasing makes the brand match below independent of case; a brand with no branch
            // here makes the tap do nothing.
            String brand = Build.BRAND.toLowerCase(Locale.getDefault());
            if (brand.equals("asus")) {
                // Each branch first checks that the vendor package exists, and if it doesn't, the
                // tap does nothing. When a component call throws, its stack trace is printed and
                // the next known component is tried.
                if (AutoStartHelper.isPackageInstalled(context, "com.asus.mobilemanager")) {
                    try {
                        AutoStartHelper.openComponent(context, "com.asus.mobilemanager", "com.asus.mobilemanager.powersaver.PowerSaverSettings");
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            AutoStartHelper.openComponent(context, "com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            } else if (brand.equals("xiaomi") || brand.equals("redmi")) {
                if (AutoStartHelper.isPackageInstalled(context, "com.miui.securitycenter")) {
                    try {
                        AutoStartHelper.openComponent(context, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (brand.equals("letv")) {
                if (AutoStartHelper.isPackageInstalled(context, "com.letv.android.letvsafe")) {
                    try {
                        AutoStartHelper.openComponent(context, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (brand.equals("honor")) {
                if (AutoStartHelper.isPackageInstalled(context, "com.huawei.systemmanager")) {
                    try {
                        AutoStartHelper.openComponent(context, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (brand.equals("huawei")) {
                if (AutoStartHelper.isPackageInstalled(context, "com.huawei.systemmanager")) {
                    try {
                        AutoStartHelper.openComponent(context, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            AutoStartHelper.openComponent(context, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            } else if (brand.equals("oppo")) {
                // Either package lets the chain run, but it always starts with the first one. For
                // example, with only the second package installed, the first component is still
                // tried, and the second runs only if that call throws. A third try goes back to
                // the first package.
                if (AutoStartHelper.isPackageInstalled(context, "com.coloros.safecenter") || AutoStartHelper.isPackageInstalled(context, "com.oppo.safe")) {
                    try {
                        AutoStartHelper.openComponent(context, "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            AutoStartHelper.openComponent(context, "com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            try {
                                AutoStartHelper.openComponent(context, "com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
            } else if (brand.equals("vivo")) {
                // Same pattern with three tries across two packages: the first package, then the
                // second, then another component of the first.
                if (AutoStartHelper.isPackageInstalled(context, "com.iqoo.secure") || AutoStartHelper.isPackageInstalled(context, "com.vivo.permissionmanager")) {
                    try {
                        AutoStartHelper.openComponent(context, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            AutoStartHelper.openComponent(context, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            try {
                                AutoStartHelper.openComponent(context, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
            } else if (brand.equals("nokia")) {
                if (AutoStartHelper.isPackageInstalled(context, "com.evenwell.powersaving.g3")) {
                    try {
                        AutoStartHelper.openComponent(context, "com.evenwell.powersaving.g3", "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (brand.equals("samsung")) {
                if (AutoStartHelper.isPackageInstalled(context, "com.samsung.android.lool")) {
                    try {
                        AutoStartHelper.openComponent(context, "com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (brand.equals("oneplus") && AutoStartHelper.isPackageInstalled(context, "com.oneplus.security")) {
                try {
                    AutoStartHelper.openComponent(context, "com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Close reports the dismissal the same way Back does in onKeyDown.
        if (v == this.closeButton) {
            this.listener.onCancel();
            dismiss();
        }
        if (v == hiddenCancelButton) {
            this.listener.onCancel();
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested here, well before the content view is added at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = this.mContext;
        View v = LayoutInflater.from(context).inflate(R.layout.d_doki, null);
        this.textView_title = v.findViewById(R.id.textView_title);
        this.textView_doki = v.findViewById(R.id.textView_dokitext);
        this.textView_gps = v.findViewById(R.id.textView_gpstext);
        this.autoStartButton = v.findViewById(R.id.button_autostart);
        this.settingsButton = v.findViewById(R.id.button_doki);
        this.closeButton = v.findViewById(R.id.button_close);
        this.textView_caution = v.findViewById(R.id.textView_caution);
        this.warning = v.findViewById(R.id.warning);
        this.settingsButton.setOnClickListener(this);
        this.autoStartButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        hiddenCancelButton = new Button(context);
        hiddenCancelButton.setVisibility(View.GONE);
        hiddenCancelButton.setOnClickListener(this);

        // Show the warning block if any known vendor power-management app is installed
        List app = Arrays.asList("com.asus.mobilemanager", "com.miui.securitycenter", "com.letv.android.letvsafe", "com.huawei.systemmanager", "com.coloros.safecenter", "com.oppo.safe", "com.iqoo.secure", "com.vivo.permissionmanager", "com.evenwell.powersaving.g3", "com.huawei.systemmanager", "com.samsung.android.lool", "com.oneplus.security");
        PackageManager pm = context.getApplicationContext().getPackageManager();
        boolean isPackageInstalled = false;
        // Scans the installed applications and stops at the first one whose package name is in the
        // list.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (app.contains(info.packageName)) {
                isPackageInstalled = true;
                break;
            }
        }
        // Only VISIBLE is ever set here; with no match the block keeps the visibility the layout
        // gave it.
        if (isPackageInstalled) {
            this.warning.setVisibility(View.VISIBLE);
        }


        this.textView_title.setText(HtmlHelper.fromHtml(context.getString(R.string.login)));
        // Each block is a level-2 heading followed by a body in the same color. Here the heading
        // is the success string and the body is login_sucess; the StringBuilder becomes a String
        // when joined with +.
        this.textView_gps.setText(HtmlHelper.fromHtml(new StringBuilder().append("<h2><font color='#00bfff'>").append(context.getString(R.string.success)).append("</font></h2>") + "<font color='#00bfff'>"+context.getString(R.string.login_sucess)+"</font>"));
        // Same shape as the block above, with the stop strings in a second color.
        this.textView_doki.setText(HtmlHelper.fromHtml(new StringBuilder().append("<h2><font color='#FFFF00'>").append(context.getString(R.string.stop)).append("</font></h2>") + "<font color='#FFFF00'>"+context.getString(R.string.stop_message)+"</font>"));
        // Both tests use equals, so only a default locale of exactly ja_JP or plain ja shows the
        // caution. For example, ja with another region matches neither, and the caution keeps its
        // layout visibility.
        if (Locale.JAPAN.equals(Locale.getDefault()) || Locale.JAPANESE.equals(Locale.getDefault())) {
            this.textView_caution.setVisibility(View.VISIBLE);
            // Fixed HTML text, not a resource, so it appears only under the locale test above and
            // does not change with translations.
            this.textView_caution.setText(HtmlHelper.fromHtml("<font color='#00bfff'><h4>・省バッテリー性について</h4><p>アプリを終了したり電源をOFFにしても途切れず計測できます。画面を見ない時はアプリを閉じるか電源を切っておけばバッテリーを消費せず時間を測れます。</p><p>&nbsp;</p><h4>・計測できる最長時間について</h4>無制限に計測可能です。ラップタイムも無制限に記録できます。<p>&nbsp;</p><h4>・広告の除去について</h4>広告表示のない有料版を公開しております。<p>&nbsp;</p><h4>・パーミッション(ストレージへのアクセス権限)について</h4>端末内の音楽ファイル(MP3等)をアラーム音として使用したり、ラップタイムを内部ストレージに保存する機能に必要です。それ以外には使用しません。それらの機能を使用しない場合は、アクセス権限の要求を拒否してもお使いいただけます。</font>"));

        }

        // The steps text is plain, not HTML, so its layout rests on the newline characters in the
        // string built below.
        final TextView steps = v.findViewById(R.id.textView_steps);

        // The mask must be set before setText, because links are found
        // when the text is assigned.
        steps.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);

        // Result: the thanks line, then items 1 to 4, each after a blank line, then a ※ note and
        // doki_line4, ending with a newline; every piece is a string resource in the current
        // locale.
        steps.setText(this.mContext.getString(R.string.thanks) + "\n\n1.＋" + this.mContext.getString(R.string.doki_title) + "\n\n2." + this.mContext.getString(R.string.doki_line1) + "\n\n3." + this.mContext.getString(R.string.doki_line2) + "\n\n4." + this.mContext.getString(R.string.doki_line3) + "\n\n※" + this.mContext.getString(R.string.doki_info) + "\n\n" + this.mContext.getString(R.string.doki_line4) + "\n");

        // textView_warning_title gets the heading text, and textView_warning_message gets the
        // consent text.
        final TextView textView_warning_title = v.findViewById(R.id.textView_warning_title);
        final TextView textView_warning_message = v.findViewById(R.id.textView_warning_message);
        final TextView textView_warning_rec2 = v.findViewById(R.id.textView_warning_rec);
        // As with steps, the mask is set before this view's setText below.
        textView_warning_rec2.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
        textView_warning_title.setText(HtmlHelper.fromHtml("<h2><font color='red'>" + context.getString(R.string.termination_notice) + "</font></h2><font color='red'>" + context.getString(R.string.cannot_terminate) + "</font>"));
        textView_warning_message.setText(HtmlHelper.fromHtml("<font color='red'><b>" + context.getString(R.string.consent) + "</b></font><font color='red'><br></br>" + context.getString(R.string.consent_message) + "</font>"));
        // The two strings are joined with no space or break, so any separation has to come from
        // the resources themselves.
        textView_warning_rec2.setText(HtmlHelper.fromHtml("<font color='red'>" + context.getString(R.string.recommended) + context.getString(R.string.five_star_message) + "</font>"));
        // Attached last, once every text and visibility in the tree has been set.
        addContentView(v, layoutParams);

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key but Back gets Dialog's default handling. Back reports onCancel, dismisses and
        // returns true, so the dialog's own Back handling is skipped.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        this.listener.onCancel();
        dismiss();
        return true;
    }
}
