/*
 * Checks which intents the "Other" screen and the locale-change screen start, under Robolectric.
 * The first test builds the other screen from the intent the main screen starts for menu item 4.
 * It then clicks each link view in turn and compares the action and data of each started intent.
 * The second test switches on activity checking so that no mail app resolves. It then counts the
 * toasts the two report links show. The third test checks that the locale-change screen starts the
 * main screen and finishes.
 */
package com.jaldaren.multistopwatchandtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The "Other" screen and localechange.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreenTest {
    /**
     * The store page address. The rate link expects it as it stands; the donate link expects it
     * with "donate" appended.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.jaldaren.multistopwatchandtimer";

    @Test
    public void otherScreenStartsEachLink() {
        MultiStopwatchAndTimerActivity main = Robolectric.buildActivity(MultiStopwatchAndTimerActivity.class).setup().get();
        // Menu item 4 is the one that starts the other screen. Its intent feeds the next
        // buildActivity, so the screen is built from exactly what the main screen sent.
        shadowOf(main).clickMenuItem(4);
        Intent open = shadowOf(main).getNextStartedActivity();
        SonotaActivity other = Robolectric.buildActivity(SonotaActivity.class, open).setup().get();

        // views and expected are parallel: view i is checked against row i. A new link must go
        // into both arrays at the same position. The share link expects a chooser whose data
        // string is null.
        View[] views = {other.donateView, other.shareView, other.developerView, other.rateView,
                other.bugReportView, other.missReportView};
        String[][] expected = {
                {Intent.ACTION_VIEW, STORE + "donate"},
                {Intent.ACTION_CHOOSER, null},
                {Intent.ACTION_VIEW, "https://play.google.com/store/apps/developer?id=Example+Developer"},
                {Intent.ACTION_VIEW, STORE},
                {Intent.ACTION_SENDTO, "mailto:feedback+MSTerror@mail.example"},
                {Intent.ACTION_SENDTO, "mailto:feedback+MSTmiss@mail.example"}};
        for (int i = 0; i < views.length; i++) {
            views[i].performClick();
            // getNextStartedActivity removes the intent it returns, so each click is matched
            // against its own intent and not against one left over from an earlier click.
            Intent started = shadowOf(other).getNextStartedActivity();
            assertEquals(expected[i][0], started.getAction());
            assertEquals(expected[i][1], started.getDataString());
        }
    }

    @Test
    public void reportsWithoutMailAppShowToast() {
        // With checkActivities on, starting an intent that nothing resolves fails instead of being
        // recorded. Both report clicks take that path, and each one shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SonotaActivity other = Robolectric.buildActivity(SonotaActivity.class).setup().get();
        other.bugReportView.performClick();
        other.missReportView.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localeChangeForwardsToMainScreenAndFinishes() {
        localechange screen = Robolectric.buildActivity(localechange.class).setup().get();
        // The locale-change screen starts the main screen during setup, so the intent is already
        // queued when setup returns.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MultiStopwatchAndTimerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
