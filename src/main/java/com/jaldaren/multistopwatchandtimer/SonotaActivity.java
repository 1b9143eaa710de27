/*
 * Shows a Holo-themed screen of six tappable rows and routes each tap in onClick by comparing the
 * view against the stored fields. Three rows open a store page, choosing the Amazon link when the
 * manufacturer string contains Amazon and the Google Play link otherwise. One row builds a share
 * chooser and two open a mail draft. Creating the screen also sets a static field on
 * MultiStopwatchAndTimerActivity. The back key finishes the activity, and onDestroy drops the
 * stored references.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * その他: 寄付・共有・開発者ページ・評価・報告
 */
public class SonotaActivity extends Activity implements View.OnClickListener {
	/**
	 * onClick matches a tap by reference against these fields, so each field must hold the exact
	 * view its listener was set on.
	 */
	public View donateView;
	public View shareView;
	public View developerView;
	public View rateView;
	public View bugReportView;
	public View missReportView;

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout inflates with Holo styling.
        setTheme(android.R.style.Theme_Holo); // Holoテーマ
		setContentView(R.layout.sonotalayout02);

		// If the layout lacks one of these ids, findViewById returns null and the matching
		// setOnClickListener call below throws.
		donateView = findViewById(R.id.file10);
		shareView = findViewById(R.id.file02);
		developerView = findViewById(R.id.file04);
		rateView = findViewById(R.id.file05);
		bugReportView = findViewById(R.id.file08);
		missReportView = findViewById(R.id.file09);

		donateView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		developerView.setOnClickListener(this);
		rateView.setOnClickListener(this);
		bugReportView.setOnClickListener(this);
		missReportView.setOnClickListener(this);

        new PreferenceData(this);

		// This is a static field, so the value stays set for the whole process, not just for this
		// screen.
		MultiStopwatchAndTimerActivity.allkoukoku = 1;
	}


	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		// Every key's down and up events pass through here. For back, finish() runs and the event
		// still goes on to the superclass.
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK: // Back key
				finish();
			default:
				// no process
				break;
		}
		return super.dispatchKeyEvent(event);
	}


	/**
	 * This holds the most recent store Uri built by onClick and is cleared in onDestroy.
	 */
	public Uri lastUri;        // Uri
	private final static LinearLayout.LayoutParams fplp =
			new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);


	@Override
	public void onClick(View v) {
		if (v == donateView) {
			// Intent
            if (Build.MANUFACTURER.indexOf("Amazon") != -1
					|| Build.MANUFACTURER.equals("Amazon")) {
                lastUri = Uri.parse("http://www.amazon.com/gp/mas/dl/android" +
						"?p=com.jaldaren.multistopwatchandtimerdonate");
            } else {
                lastUri = Uri.parse("http://play.google.com/store/apps/details" +
						"?id=com.jaldaren.multistopwatchandtimerdonate");
            }
			startActivity(new Intent(Intent.ACTION_VIEW, lastUri));
		}

		if (v == shareView) {
			// Intent
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			String url;
			String title = getString(R.string.app_name);

			if (Build.MANUFACTURER.indexOf("Amazon") != -1
					|| Build.MANUFACTURER.equals("Amazon")) {
				url = "http://www.amazon.com/gp/mas/dl/android?p=com.jaldaren.multistopwatchandtimer";
			} else {
				url = "http://play.google.com/store/apps/details?id=com.jaldaren.multistopwatchandtimer";
			}

			String shareText, shareTweet;
			// Only a default locale equal to ja_JP or plain ja gets the Japanese hashtags; every
			// other locale, for example en_US, gets the English ones.
			if (Locale.JAPAN.equals(Locale.getDefault())
					|| Locale.JAPANESE.equals(Locale.getDefault())) {
				shareText = getString(R.string.app_name) + "\n " + url;
				shareTweet = getString(R.string.app_name) + "\n " + url
						+ " #Android #アプリ #ストップウォッチ #タイマー #無料アプリ";
			} else {
				shareText = getString(R.string.app_name) + "\n " + url;
				shareTweet = getString(R.string.app_name) + "\n " + url
						+ " #Android #app #Stopwatch #Timer #Free apps";
			}
			String chooserTitle = getString(R.string.sonota_00);

			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);

			PackageManager pm = getPackageManager();
			// This lists every activity that accepts a text/plain send.
			List<ResolveInfo> availableActivities =
					pm.queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);

			// When nothing can handle the send, the plain chooser is still started so the system
			// shows its own empty-state screen.
			if (availableActivities.isEmpty()) {
				startActivity(Intent.createChooser(sendIntent, chooserTitle));
			} else {
				ArrayList<LabeledIntent> extraIntents =
						new ArrayList<>();
				// Sorting by display label fixes the order in which the targets are added below.
				Collections.sort(availableActivities,
						new ResolveInfo.DisplayNameComparator(getPackageManager()));

				for (ResolveInfo ri : availableActivities) {
					// Each target gets its own copy, so one target's text override does not leak
					// into the others.
					Intent intent = new Intent(sendIntent);

					String intentAction = ri.activityInfo.packageName;
					// One package gets the hashtag text and another gets only the URL; every other
					// target keeps shareText.
					switch (intentAction) {
						case "com.twitter.android":
							intent.putExtra(Intent.EXTRA_TEXT, shareTweet);
							break;
						case "com.facebook.katana":
							intent.putExtra(Intent.EXTRA_TEXT, url);
							break;
					}

					// Setting an explicit component makes each LabeledIntent open exactly that
					// activity.
					intent.setClassName(intentAction, ri.activityInfo.name);
					extraIntents.add(new LabeledIntent(
							intent, intentAction, ri.loadLabel(pm), ri.icon));
				}

				// The list has at least one entry here. With sorted targets A, B and C, C becomes
				// the chooser's main intent and A and B are added as initial intents.
				Intent chooser = Intent.createChooser(
						extraIntents.remove(extraIntents.size() - 1), chooserTitle);

				// Add the rest of the extra intents
				chooser.putExtra(
						Intent.EXTRA_INITIAL_INTENTS,
						extraIntents.toArray(new LabeledIntent[extraIntents.size()]));

				startActivity(chooser);
			}
		}

		if (v == developerView) {
			// Intent
			if (Build.MANUFACTURER.indexOf("Amazon") != -1
					|| Build.MANUFACTURER.equals("Amazon")) {
				lastUri = Uri.parse("http://www.amazon.com/gp/mas/dl/"
						+ "android?p=com.jaldaren.multistopwatchandtimer&showAll=1");
			} else {
				lastUri = Uri.parse(
                        "https://play.google.com/store/apps/developer?id=Example+Developer");
			}
			startActivity(new Intent(Intent.ACTION_VIEW, lastUri));
		}

		if (v == rateView) {
			// Intent
			if (Build.MANUFACTURER.indexOf("Amazon") != -1
					|| Build.MANUFACTURER.equals("Amazon")) {
				lastUri = Uri.parse("http://www.amazon.com/gp/mas/dl/"
						+ "android?p=com.jaldaren.multistopwatchandtimer");
			} else {
				lastUri = Uri.parse(
                        "http://play.google.com/store/apps/details?id="
                        + "com.jaldaren.multistopwatchandtimer");
			}
			startActivity(new Intent(Intent.ACTION_VIEW, lastUri));
		}

		if (v == bugReportView) {
			// ACTION_SENDTO with a mailto Uri matches only mail apps; if none is installed, the
			// catch shows a toast instead.
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.setData(
					Uri.parse(
							"mailto:feedback+MSTerror@mail.example"));
			intent.putExtra(
					Intent.EXTRA_SUBJECT,
					getString(R.string.optionm_04)
							+ "  "
							+ getString(R.string.app_name));
			intent.putExtra(Intent.EXTRA_TEXT, "");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback" +
                    "+STerror@mail.example"});
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "There is no email client installed.",
						Toast.LENGTH_LONG).show();
			}
		}
		if (v == missReportView) {
			// This follows the same mail pattern as the bug report, with a different subject
			// string.
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.setData(
					Uri.parse(
							"mailto:feedback+MSTmiss@mail.example"));
			intent.putExtra(
					Intent.EXTRA_SUBJECT,
					getString(R.string.sonota_05)
							+ "  "
							+ getString(R.string.app_name));
			intent.putExtra(Intent.EXTRA_TEXT, "");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback" +
                    "+STmiss@mail.example"});
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "There is no email client installed.",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public final void onDestroy() {
		// Clearing the fields lets the destroyed activity's views and Uri be released.
		super.onDestroy();

        donateView = null;
        lastUri = null;

        shareView = null;
        developerView = null;
        rateView = null;
        bugReportView = null;
        missReportView = null;
    }

}
