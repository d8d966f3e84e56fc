package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not on Maven Central),
 * with the members RemoteConfigRepository calls. There is no Remote Config server here and the app
 * sets no in-app defaults, so the active config holds no keys: fetchAndActivate completes without
 * new values, getAll() is empty and getString/getLong give Firebase's static defaults ("" and 0);
 * RemoteConfigRepository then answers with the defaults it passes for each key.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, FirebaseRemoteConfigValue> active = Collections.emptyMap();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Completes at once: the fetch succeeds and activates nothing new (result false). */
    public Task<Boolean> fetchAndActivate() {
        return new Task<Boolean>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public Task<Boolean> addOnCompleteListener(OnCompleteListener<Boolean> listener) {
                listener.onComplete(this);
                return this;
            }
        };
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        return active;
    }

    public String getString(String key) {
        return "";
    }

    public long getLong(String key) {
        return 0L;
    }
}
