package com.jaldaren.multistopwatchandtimer;

import static org.junit.Assert.assertEquals;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start checks remote config (UpdateChecker$1) and starts the ads SDK ($8).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void startActivatesFetchedValues() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setServerValues(Collections.singletonMap("latest", "2"));
        Robolectric.buildActivity(MultiStopwatchAndTimerActivity.class).setup();
        assertEquals("2", config.getString("latest"));
    }

    @Test
    public void failedFetchActivatesNothing() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Fetched earlier and still waiting; the start's own fetch fails, so it stays inactive.
        config.setServerValues(Collections.singletonMap("notice", "old"));
        config.fetch();
        config.setServerValues(null);
        Robolectric.buildActivity(MultiStopwatchAndTimerActivity.class).setup();
        config.setServerValues(Collections.emptyMap());
        assertEquals("", config.getString("notice"));
    }
}
