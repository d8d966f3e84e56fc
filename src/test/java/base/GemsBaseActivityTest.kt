package base

import activity.GemsCenterActivity
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.dranetix.shortcut.shortcut.common.utils.getInt
import com.dranetix.shortcut.shortcut.databinding.IncludeGemsEntryBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.GemsRepository

@RunWith(RobolectricTestRunner::class)
class GemsBaseActivityTest {

    /** A screen with the gems entry in its title, as the home and detail screens have. */
    class EntryActivity : GemsBaseActivity<IncludeGemsEntryBinding>() {
        /**
         * Sent as the SOURCE extra when the entry opens the gems center, checked below.
         */
        override val source = "home"
        override fun getViewBinding() = IncludeGemsEntryBinding.inflate(layoutInflater)
        override fun initView(savedInstanceState: Bundle?) {}
    }

    @Test
    fun entryShowsTheBalanceAndOpensTheCenterOnceWhenGemsAreShort() {
        // Granted first so there is a known nonzero balance for the entry to show.
        GemsRepository.instance.grantGems(250)
        val balance = GemsRepository.instance.getBalance().value!!
        val controller = Robolectric.buildActivity(EntryActivity::class.java).setup()
        val activity = controller.get()
        // Lets posted balance updates reach the title before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val entry = activity.binding
        assertEquals(balance.toString(), entry.tvGems.text.toString())
        // The shown balance is also kept under this key.
        assertEquals(balance, getInt("user_gems_balance", 0))
        assertEquals(View.VISIBLE, entry.gemsNew.visibility)

        entry.llGemsEntry.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GemsCenterActivity::class.java.name, started.component!!.className)
        assertEquals("home", started.getStringExtra(GemsCenterActivity.SOURCE))
        // Pausing and resuming refreshes the entry. Once the center has been opened, the new mark
        // stays gone.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, entry.gemsNew.visibility)

        // Spending one more than is held fails. The balance is unchanged and the center opens
        // exactly once, so the next started activity after it is null.
        GemsRepository.instance.spendGems(balance + 1)
        assertEquals(GemsCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(balance, GemsRepository.instance.getBalance().value)
    }
}
