package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config, which can't be had here. The values that a fetch brings are
 * the ones a test hands it with setRemoteValues (none otherwise); fetchAndActivate makes them
 * active and answers true when that changed the active values. The settings it was sent are kept.
 */
public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private final Map<String, String> remote = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    public volatile FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public synchronized void setRemoteValues(Map<String, String> values) {
        remote.clear();
        remote.putAll(values);
    }

    /**
     * Only recorded; the fetch interval never throttles fetchAndActivate, as it does in Firebase.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        settings = configSettings;
        return new Task<>(true, null);
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        boolean changed = !active.equals(remote);
        active.clear();
        active.putAll(remote);
        return new Task<>(true, changed);
    }

    /**
     * Only fetched values; unlike Firebase, there are no in-app defaults.
     */
    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> e : active.entrySet()) {
            all.put(e.getKey(), new FirebaseRemoteConfigValue(e.getValue()));
        }
        return all;
    }
}
