/*
 * Checks the rating dialog and the keep-running help dialog on a freshly set-up main activity. The
 * rating dialog opens from item 5 of the bulk menu, and the help dialog opens from options menu
 * item 3. Each test then clicks the dialog's views and checks two things: whether the dialog still
 * shows, and which activity, if any, was started.
 */
package com.jaldaren.multistopwatchandtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import dev.doubledot.doki.ui.DokiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rating dialog (bulk choice 5) and the keep-running help dialog (options menu).
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private MultiStopwatchAndTimerActivity activity;

    @Before
    public void setUp() {
        // The tap count is static and survives from one test to the next, so it is reset before
        // each test.
        AccountRegistDialogR.mTapCount = 0;
        activity = Robolectric.buildActivity(MultiStopwatchAndTimerActivity.class).setup().get();
    }

    private AccountRegistDialogR openRating() {
        activity.showBulkMenu();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        // The dialog is taken to be the latest dialog shown, so the click above must be the one
        // that opened it.
        return (AccountRegistDialogR) ShadowDialog.getLatestDialog();
    }

    private AccountResistDialog_Doki openHelp() {
        shadowOf(activity).clickMenuItem(3);
        return (AccountResistDialog_Doki) ShadowDialog.getLatestDialog();
    }

    @Test
    public void highRatingOpensStorePage() {
        AccountRegistDialogR dialog = openRating();
        // The rating is left at the value the dialog sets, and the check closes the dialog and
        // starts a view intent for the app's store page.
        dialog.mRatingCheck.performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.jaldaren.multistopwatchandtimer",
                store.getDataString());
    }

    @Test
    public void lowRatingShowsFollowUpBeforeItIsTaken() {
        AccountRegistDialogR dialog = openRating();
        // A rating of 2 makes the first check switch the dialog to a follow-up: the title changes
        // and the bar is hidden, but the dialog stays open.
        dialog.mRatingBar.setRating(2f);
        dialog.mRatingCheck.performClick();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.five_star_title), dialog.mTitle.getText().toString());
        assertEquals(View.GONE, dialog.mRatingBar.getVisibility());

        // The second check closes the dialog, keeps the rating in the static mLefterRate and
        // starts no activity.
        dialog.mRatingCheck.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2f, AccountRegistDialogR.mLefterRate, 0f);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelAndBackCloseRatingWithoutStorePage() {
        AccountRegistDialogR dialog = openRating();
        dialog.mCancelRate.performClick();
        assertFalse(dialog.isShowing());
        dialog = openRating();
        // The back key goes straight to onKeyDown, so the dialog's own key handling is tested
        // without the activity.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void helpShowsStepsOpensDokiAndCloses() {
        AccountResistDialog_Doki dialog = openHelp();
        TextView steps = dialog.findViewById(R.id.textView_steps);
        // The steps text must contain step 1, followed by a full-width plus sign and the
        // doki_title string.
        assertTrue(steps.getText().toString().contains("1.＋" + activity.getString(R.string.doki_title)));
        dialog.settingsButton.performClick();
        assertEquals(DokiActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.closeButton.performClick();
        assertFalse(dialog.isShowing());
        dialog = openHelp();
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void autoStartOpensOnlyAnInstalledScreenOfTheBrand() {
        // Only the brand is set and no matching screen is installed, so the first click starts
        // nothing and the dialog stays open.
        ShadowBuild.setBrand("Huawei");
        AccountResistDialog_Doki dialog = openHelp();
        dialog.autoStartButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(dialog.isShowing());

        // Only the second screen of the chain is there, so the first attempt falls through to it.
        ComponentName second = new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(second);
        dialog.autoStartButton.performClick();
        assertEquals(second, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
