/*
 * Listener that, when a Firebase Remote Config task completes, activates the configuration held in
 * remoteConfig; a failed task leaves that configuration unchanged.
 */
package com.jaldaren.multistopwatchandtimer;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import tasks.Task;

class UpdateChecker$1 implements Task.Listener {
    public final FirebaseRemoteConfig remoteConfig;

    public UpdateChecker$1(FirebaseRemoteConfig fbRemoteConfig) {
        this.remoteConfig = fbRemoteConfig;
    }

    @Override
    public final void onComplete(Task task) {
        // activate() runs only when the task succeeded; otherwise nothing happens.
        if (task.isSuccessful()) {
            remoteConfig.activate();
        }
    }
}
