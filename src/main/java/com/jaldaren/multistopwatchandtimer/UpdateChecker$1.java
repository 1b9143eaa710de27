package com.jaldaren.multistopwatchandtimer;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import w2.i;

/**
 * Completion callback that holds the FirebaseRemoteConfig whose fetched values it activates.
 */
class UpdateChecker$1 implements w2.d_2<Void> {
    public final FirebaseRemoteConfig remoteConfig;

    public UpdateChecker$1(FirebaseRemoteConfig fbRemoteConfig) {
        this.remoteConfig = fbRemoteConfig;
    }

    @Override
    public final void onComplete(i<Void> task) {
        // activate() runs only when task.m() returns true; otherwise nothing happens.
        if (task.m()) {
            remoteConfig.activate();
        }
    }
}
