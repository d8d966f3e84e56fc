/*
 * Wraps one lazily created Firebase Remote Config instance, fetching and activating values until a
 * fetch succeeds once. fetchAndActivate and the suspending getString share two flags:
 * fetchInProgress stops a second fetch from starting while one runs, and fetchSucceeded lets later
 * reads skip the network. getString starts a fetch if none is running, yields until the flag
 * clears, then reads the active value. Each fetch result is also emitted on fetchEvents, and the
 * plain getters read whatever is active now.
 */
package com.dranetix.shortcut.shortcut.common.config

import android.os.SystemClock
import android.util.Log

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dranetix.shortcut.shortcut.common.utils.AppCoroutineScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

object RemoteConfigRepository {
    private const val TAG = "RemoteConfigRepository"

    private val remoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    /**
     * Once true, no further fetch is started and getString returns active values at once; a failed
     * fetch leaves it false, so the next call retries.
     */
    private var fetchSucceeded = false
    private var fetchInProgress = false

    /**
     * With no replay, only collectors already subscribed see a result: true for a successful
     * fetch, false otherwise.
     */
    val fetchEvents = MutableSharedFlow<Boolean>()

    fun fetchAndActivate() {
        if (!fetchSucceeded && !fetchInProgress) {
            fetchInProgress = true
            Log.w(TAG, "fetchAndActivate")
            remoteConfig.fetchAndActivate().addOnCompleteListener {
                fetchInProgress = false
                val isSuccessful = it.isSuccessful
                AppCoroutineScope.launch {
                    fetchEvents.emit(isSuccessful)
                }
                fetchSucceeded = isSuccessful
                Log.d(TAG, "fetched successful $isSuccessful")
            }
        } else {
            Log.w(TAG, "fetched $fetchSucceeded fetching $fetchInProgress")
        }
    }

    suspend fun getString(key: String, default: String): String {
        val timeout = 0L
        if (fetchSucceeded) {
            Log.d(TAG, "$key $timeout fetched from cache")
            return getStringOrDefault(key, default)
        }
        if (!fetchInProgress) {
            Log.i(TAG, "start fetching $key $timeout")
            fetchAndActivate()
        } else {
            Log.w(TAG, "$key $timeout wait fetching")
        }
        val start = SystemClock.elapsedRealtime()
        var elapsed = 0L
        // Wait for the running fetch; a timeout of 0 waits until it ends
        while (elapsed < timeout || timeout == 0L) {
            if (fetchInProgress) {
                yield()
            } else {
                break
            }
            elapsed = SystemClock.elapsedRealtime() - start
        }
        Log.d(TAG, "$key $timeout completed success $fetchSucceeded elapsed $elapsed")
        return getStringOrDefault(key, default)
    }

    fun getStringOrNull(key: String): String? {
        // The key check tells a key absent from the active config apart from one that is present,
        // so absence gives null rather than the library's default string.
        return if (remoteConfig.all.keys.contains(key)) {
            remoteConfig.getString(key)
        } else {
            Log.d(TAG, "getString miss key $key")
            null
        }
    }

    private fun getStringOrDefault(key: String, default: String): String {
        return if (remoteConfig.all.keys.contains(key)) {
            remoteConfig.getString(key)
        } else {
            Log.d(TAG, "getString miss key $key")
            default
        }
    }

    fun getLong(key: String, default: Long): Long {
        return if (remoteConfig.all.keys.contains(key)) {
            remoteConfig.getLong(key)
        } else {
            Log.d(TAG, "getLong miss key $key")
            default
        }
    }
}
