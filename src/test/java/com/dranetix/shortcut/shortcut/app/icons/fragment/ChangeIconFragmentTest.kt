package com.dranetix.shortcut.shortcut.app.icons.fragment

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.applist.adapter.AppListAdapter
import com.dranetix.shortcut.shortcut.app.icons.activity.ChangeIconProxyActivity
import com.dranetix.shortcut.shortcut.app.icons.activity.IconDetailActivity
import com.dranetix.shortcut.shortcut.app.icons.model.Icon
import com.dranetix.shortcut.shortcut.app.icons.model.IconBean
import com.dranetix.shortcut.shortcut.common.activity.AddSuccessActivity
import com.dranetix.shortcut.shortcut.common.ad.AdConfigLoader
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import com.dranetix.shortcut.shortcut.databinding.ItemChangeIconBinding
import com.dranetix.shortcut.shortcut.common.base.BaseBindViewHolder
import contentserver.ContentServer
import network.ApiProvider
import repository.GemsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.net.URI
import java.time.Duration

/**
 * Chrome and Gmail are installed as launcher apps and WhatsApp is not, so only its rows stay
 * unmatched.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeIconFragmentTest {
    private lateinit var server: ContentServer
    private val app = RuntimeEnvironment.getApplication()
    private val shortcuts = app.getSystemService(ShortcutManager::class.java)
    private val chrome = ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main")
    private val gmail = ComponentName("com.google.android.gm", "com.google.android.gm.ConversationListActivity")

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true) // frames only as the clock moves: the ad buttons pulse for ever
        // Listens on BASE_URL's port, so the app's requests reach it without changing the URL.
        server = ContentServer.start(URI(ApiProvider.BASE_URL).port)
        for (app in listOf(chrome, gmail)) {
            val pm = shadowOf(this.app.packageManager)
            pm.addActivityIfNotPresent(app).exported = true
            // The MAIN/LAUNCHER filter lets the app list find these two, and WhatsApp gets none.
            pm.addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    @After
    fun tearDown() = server.stop()

    private fun img(name: String) = "${ApiProvider.BASE_URL}img/icons_pastel_$name.png"

    private fun open(vararg icons: Icon) = open(icons.toMutableList())

    private fun open(icons: MutableList<Icon>?, vip: Int = 0): ActivityController<IconDetailActivity> {
        // vip 0 gives a free pack. vip 1 locks it behind gems or an ad.
        val pack = IconBean(1, icons, 1, "Pastel", img("preview"), vip)
        val intent = Intent(app, IconDetailActivity::class.java).putExtra(IconDetailActivity.ICON, pack)
        return Robolectric.buildActivity(IconDetailActivity::class.java, intent).setup()
    }

    private fun fragment(controller: ActivityController<IconDetailActivity>) =
        controller.get().supportFragmentManager.fragments.filterIsInstance<ChangeIconFragment>().single()

    /**
     * Unlike the start command's wait, this one fails the test after 5 s of real time.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Suppress("UNCHECKED_CAST")
    private fun row(fragment: ChangeIconFragment, position: Int): ItemChangeIconBinding {
        val rv: RecyclerView = fragment.binding.rvIcons
        // Nothing lays the list out under the test, so it is measured and laid out tall enough for
        // every row to get a view holder.
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 4000)
        val holder = rv.findViewHolderForAdapterPosition(position) as BaseBindViewHolder<ItemChangeIconBinding>
        return holder.getBinding<ItemChangeIconBinding>()!!
    }

    @Test
    fun installingOneRowPinsItsShortcutAndOpensTheResultScreen() {
        val controller = open(Icon(img("whatsapp"), "com.whatsapp"), Icon(img("chrome"), chrome.packageName))
        val fragment = fragment(controller)
        waitFor { fragment.changeIconAdapter.data.size == 2 }
        // Matched apps sort first: Chrome moves ahead of the unmatched WhatsApp even though it was
        // given second.
        assertEquals(chrome.packageName, fragment.changeIconAdapter.data[0].pkgName)

        row(fragment, 0).btnInstall.performClick()
        waitFor { shortcuts.pinnedShortcuts.isNotEmpty() }
        val pinned = shortcuts.pinnedShortcuts.single()
        // The shortcut id is the package name, an underscore, then a suffix.
        assertTrue(pinned.id.startsWith(chrome.packageName + "_"))
        // The shortcut opens the proxy, which starts the real app from these two extras.
        assertEquals(ComponentName(app, ChangeIconProxyActivity::class.java), pinned.intent!!.component)
        assertEquals(chrome.packageName, pinned.intent!!.getStringExtra("packageName"))
        assertEquals(chrome.className, pinned.intent!!.getStringExtra("mainActivity"))
        // Pinning leaves every row in place.
        assertEquals(2, fragment.changeIconAdapter.data.size)

        // The result screen opens when the screen resumes, not at the pin itself.
        controller.pause().resume()
        waitFor { shadowOf(controller.get()).peekNextStartedActivity() != null }
        val result = shadowOf(controller.get()).nextStartedActivity
        assertEquals(ComponentName(app, AddSuccessActivity::class.java), result.component)
        assertEquals(img("chrome"), result.getStringExtra("img_url"))
    }

    @Test
    fun selectAllThenInstallAllPinsEveryMatchedRow() {
        val controller = open(Icon(img("chrome"), chrome.packageName), Icon(img("gmail"), gmail.packageName), Icon(img("whatsapp"), "com.whatsapp"))
        val fragment = fragment(controller)
        waitFor { fragment.changeIconAdapter.data.size == 3 }
        val binding = fragment.binding
        // Two of the three rows match installed apps, so both start ticked.
        waitFor { binding.tvInstallAll.text == "Install (2)" }

        binding.tvSelect.performClick()
        // Select toggles, and the first tap clears every tick.
        waitFor { binding.tvInstallAll.text == "Install (0)" }
        assertEquals("Select All", binding.tvSelect.text)
        binding.tvSelect.performClick()
        binding.tvSelect.performClick() // a second tap before the rows are ticked: each row once
        waitFor { binding.tvInstallAll.text == "Install (2)" }
        // Drains late work, so a row ticked twice would show here as a count above 2.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Install (2)", binding.tvInstallAll.text)
        assertEquals("Unselect All", binding.tvSelect.text)

        binding.tvInstallAll.performClick()
        // Pins go one at a time: the second comes only after the screen resumes.
        waitFor { shortcuts.pinnedShortcuts.size == 1 }
        controller.pause().resume()
        waitFor { shortcuts.pinnedShortcuts.size == 2 }
        assertEquals(setOf(chrome.packageName, gmail.packageName),
            shortcuts.pinnedShortcuts.map { it.intent!!.getStringExtra("packageName") }.toSet())
    }

    @Test
    fun anAppPickedFromTheSheetIsSetOnTheRow() {
        val fragment = fragment(open(Icon(img("whatsapp"), "com.whatsapp")))
        waitFor { fragment.changeIconAdapter.data.size == 1 }
        row(fragment, 0).ivIconEdit.performClick()
        // The app picker is a dialog whose list fills asynchronously.
        waitFor { (ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rvApps)?.adapter?.itemCount ?: 0) > 0 }
        val apps = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvApps)
        val picked = (apps.adapter as AppListAdapter).data[0]
        apps.measure(0, 0)
        apps.layout(0, 0, 1000, 4000)
        apps.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val icon = fragment.changeIconAdapter.data[0]
        // Picking an app sets it on the unmatched row and ticks it, so Install counts 1.
        assertEquals(picked, icon.appInfo)
        assertEquals(listOf(icon), fragment.changeIconAdapter.selectIconList)
        assertEquals("Install (1)", fragment.binding.tvInstallAll.text)
    }

    @Test
    fun aPackWithoutIconsEndsTheLoading() {
        // A null icon list must still end the loading and show the empty hint.
        val fragment = fragment(open(null))
        waitFor { fragment.binding.loadingLayout.loadingIV.visibility == View.GONE }
        assertEquals(View.VISIBLE, fragment.binding.emptyLayout.hintIV.visibility)
    }

    @Test
    fun gemsUnlockALockedPackAndKeepTheUnlock() {
        val gems = GemsRepository.instance
        // More than the 500 that the unlock costs.
        gems.grantGems(600)
        val before = gems.getBalance().value!!
        val fragment = fragment(open(mutableListOf(Icon(img("chrome"), chrome.packageName)), vip = 1))
        waitFor { fragment.changeIconAdapter.data.size == 1 }
        val unlockBar = fragment.binding.layoutUnlock
        assertEquals(View.VISIBLE, unlockBar.llUnlock.visibility)

        unlockBar.gemsUnlock.performClick()
        // The unlock is kept under icon_unlock plus the icon URL, so it holds when the pack is
        // opened again.
        waitFor { getBoolean("icon_unlock" + img("chrome"), false) }
        assertEquals(before - 500, gems.getBalance().value)
        // The unlock bar hides once the pack is unlocked.
        waitFor { unlockBar.llUnlock.visibility == View.GONE }
    }

    /** A VIP pack of one matched icon, its ads started as the application starts them. */
    private fun openVipWithAds(): ActivityController<IconDetailActivity> {
        // The shared ad manager is set up by hand here, as the application does at start.
        val ads = AdStateHolder.instance.getManager()
        val controller = open(mutableListOf(Icon(img("chrome"), chrome.packageName)), vip = 1)
        ads.onLoaded(null)
        ads.init(controller.get(), AdConfigLoader())
        // Row unlock buttons rely on the slot config being enabled, which comes from
        // AdConfigLoader.
        waitFor { ads.slotConfig.isEnabled }
        waitFor { fragment(controller).changeIconAdapter.data.size == 1 }
        return controller
    }

    @Test
    fun aRewardedAdUnlocksTheRow() {
        val fragment = fragment(openVipWithAds())
        val row = row(fragment, 0)
        assertEquals(View.VISIBLE, row.btnUnlock.visibility)

        row.btnUnlock.performClick()
        waitFor { getBoolean("icon_unlock" + img("chrome"), false) }
        // Both the row model and the stored flag change.
        assertTrue(fragment.changeIconAdapter.data[0].unlocked)
        waitFor { fragment.binding.layoutUnlock.llUnlock.visibility == View.GONE }
    }

    @Test
    fun aRowWhoseAdLoadedWhileAwayCanBeTappedAgain() {
        val controller = openVipWithAds()
        val fragment = fragment(controller)

        row(fragment, 0).btnUnlock.performClick()
        controller.pause().stop() // away before the ad has loaded
        // The ad finishes loading while the screen is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        controller.restart().start().resume()
        val row = row(fragment, 0)
        // On return the row's spinner is cleared, so the button responds to a second tap.
        assertEquals(View.GONE, row.lvLoading.visibility)

        row.btnUnlock.performClick()
        waitFor { getBoolean("icon_unlock" + img("chrome"), false) }
    }
}
