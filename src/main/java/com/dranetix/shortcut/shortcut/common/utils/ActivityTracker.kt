/*
 * Keeps a process-wide list of activities, a weak reference to the current one, and warm-start
 * splash state. The shown code only removes activities from the list. It recognises ad screens by
 * case-sensitive substring matches on the activity class name.
 */
package com.dranetix.shortcut.shortcut.common.utils

import android.app.Activity
import android.text.TextUtils
import com.dranetix.shortcut.shortcut.MainActivity
import java.lang.ref.WeakReference

object ActivityTracker {
    /**
     * Holds strong references, so each listed activity stays reachable until it is removed.
     */
    var activities = ArrayList<Activity>()

    fun hasMainActivity(): Boolean {
        return activities.any { it is MainActivity }
    }

    fun getMainActivity(): Activity? {
        return activities.find { it is MainActivity }
    }

    fun finishAdActivities() {
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        val iterator = activities.listIterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            val className = activity.componentName.className
            if (TextUtils.isEmpty(className)) continue
            if (className.contains("AdActivity")
            ) {
                // Removed before finish, so the list drops the activity without waiting for its
                // destruction.
                iterator.remove()
                activity.finish()
            }
        }
    }

    fun removeActivity(activity: Activity?) {
        if (activity != null) {
            activities.remove(activity)
        }
    }

    var currentActivity: WeakReference<Activity>? = null

    /**
     * Passing null clears any previous reference and leaves no current activity.
     */
    fun setCurrentActivity(activity: Activity?) {
        if (currentActivity != null) {
            currentActivity?.clear()
            currentActivity = null
        }
        if (activity != null) {
            currentActivity = WeakReference(activity)
        }
    }

    // Warm start: the ad slot a splash was sent for, and whether a splash has already led into the app
    private var pendingSlot: String? = null
    private var attached = false

    fun setPendingSlot(slot: String?) {
        pendingSlot = slot
    }

    /**
     * True from a non-null setPendingSlot until reset or setPendingSlot(null).
     */
    fun isSplashPending(): Boolean {
        return pendingSlot != null
    }

    /**
     * Nothing shown sets attached back to false; reset clears only pendingSlot. So once attached,
     * shouldSkip stays true for the life of the process.
     */
    fun attach(activity: Activity) {
        attached = true
        removeActivity(activity)
    }

    fun reset() {
        pendingSlot = null
    }

    // A splash that led into the app once has started the remote config already
    fun shouldSkip(): Boolean {
        return attached
    }

    fun isAdShowing(): Boolean {
        for (activity in activities) {
            val className = activity.componentName.className
            if (TextUtils.isEmpty(className)) continue
            // This matches more names than finishAdActivities does. A class containing "facebook"
            // counts as a showing ad but is not finished there.
            if (className.contains("AdActivity") || className.contains("applovin") || className.contains("vungle") || className.contains("mbridge") || className.contains("unity") || className.contains("facebook")
            ) {
                return true
            }
        }
        return false
    }
}
