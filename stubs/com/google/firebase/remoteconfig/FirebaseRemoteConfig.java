// Stand-in for Firebase Remote Config: the server is a map in this process, set by its user.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

import tasks.Task;
import tasks.TaskSource;

/**
 * Fetches the server's values and makes them active on activate(). Fetching fails while the
 * server is unreachable (setServerValues(null)); a failed fetch keeps what was fetched before.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private Map<String, String> server = new HashMap<>();
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Sets what the server holds; null makes it unreachable, so fetches fail.
     */
    public synchronized void setServerValues(Map<String, String> values) {
        server = values;
    }

    public synchronized Task fetch() {
        TaskSource source = new TaskSource();
        if (server == null) {
            source.setException(new IllegalStateException("server unreachable"));
        } else {
            fetched = new HashMap<>(server);
            source.setResult(null);
        }
        return source.getTask();
    }

    /**
     * Makes the last fetched values the active ones; returns false when nothing was waiting.
     */
    public synchronized boolean activate() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    /**
     * The active value for key, or "" when there is none.
     */
    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
