package com.dranetix.shortcut.shortcut.app.icons.activity

import android.content.ComponentName
import android.content.Intent
import com.dranetix.shortcut.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChangeIconProxyActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val target = ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main")

    private fun open(exported: Boolean): ChangeIconProxyActivity {
        // Only the exported flag differs between the two cases, and it decides whether starting
        // the target works.
        shadowOf(app.packageManager).addActivityIfNotPresent(target).exported = exported
        val intent = Intent(app, ChangeIconProxyActivity::class.java)
            .putExtra("packageName", target.packageName)
            .putExtra("mainActivity", target.className)
        // create() alone is enough: the target is already started by then.
        return Robolectric.buildActivity(ChangeIconProxyActivity::class.java, intent).create().get()
    }

    @Test
    fun startsTheTargetApp() {
        val started = shadowOf(open(exported = true)).nextStartedActivity
        assertEquals(target, started.component)
        // Checked by mask, so other flags may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun toastsWhenTheTargetCannotBeOpened() {
        assertNull(shadowOf(open(exported = false)).nextStartedActivity)
        // When starting fails, nothing is started and the proxy_failed toast is shown.
        assertEquals(app.getString(R.string.proxy_failed), ShadowToast.getTextOfLatestToast())
    }
}
