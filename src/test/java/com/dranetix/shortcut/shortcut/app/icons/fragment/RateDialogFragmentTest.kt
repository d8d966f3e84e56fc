package com.dranetix.shortcut.shortcut.app.icons.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dranetix.shortcut.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateDialogFragmentTest {
    /**
     * A new activity per test, since JUnit makes a new instance for each test method.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun rate(vararg clicks: Int) {
        val fragment = RateDialogFragment()
        fragment.showDialog(activity.supportFragmentManager, "rate")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.requireDialog()
        // Clicks go in order: a star first, then the call to action.
        clicks.forEach { dialog.findViewById<View>(it).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fiveStarsOpenTheStorePage() {
        // Five stars lead to this app's store page.
        rate(R.id.star_iv5, R.id.cta_tv)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.dranetix.shortcut", intent.dataString)
    }

    @Test
    fun fewerStarsSendOneFeedbackEmail() {
        // The call to action is tapped twice, yet only one email may be sent.
        rate(R.id.star_iv3, R.id.cta_tv, R.id.cta_tv)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto:" + activity.getString(R.string.feedback_email), intent.dataString)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
