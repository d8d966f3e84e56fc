package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's value type (see FirebaseRemoteConfig in this folder). */
public interface FirebaseRemoteConfigValue {
}
