package com.dranetix.shortcut.widget.dialog

import android.view.View
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.ad.AdConfigLoader
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.widget.HostActivity
import com.dranetix.shortcut.widget.closeHost
import com.dranetix.shortcut.widget.fragment.WidgetsFragment
import com.dranetix.shortcut.widget.fragment.WidgetsListFragment
import com.dranetix.shortcut.widget.host
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.waitUntil
import contentserver.ContentServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.GemsRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UnlockDialogFragmentTest {
    @get:Rule
    val contentServer = ContentServerRule()

    @After
    fun closeScreen() = closeHost()

    /** Opens the clock list and taps the first VIP widget: the unlock dialog comes up. */
    private fun tapVipWidget(): Triple<HostActivity, WidgetInfo, UnlockDialogFragment> {
        val fragment = WidgetsFragment()
        val activity = host(fragment)
        val list = fragment.fragments[0] as WidgetsListFragment
        waitUntil { list.view != null }
        val rv = list.binding.rvWidgetsList
        waitUntil { rv.adapter!!.itemCount > 0 }
        // The first page must hold a VIP widget; otherwise indexOfFirst gives -1 and no holder
        // ever turns up for it.
        val vip = (rv.adapter as com.dranetix.shortcut.widget.adapter.WidgetAdapter).data.indexOfFirst { it.isVip() }
        rv.scrollToPosition(vip)
        // scrollToPosition only takes effect on the next layout, so the holder is not there yet.
        waitUntil { rv.findViewHolderForAdapterPosition(vip) != null }
        rv.findViewHolderForAdapterPosition(vip)!!.itemView.performClick()
        // The dialog lives in the list's child fragment manager, not the activity's.
        waitUntil { (list.childFragmentManager.findFragmentByTag("alert_dialog") as UnlockDialogFragment?)?.dialog?.isShowing == true }
        val unlock = list.childFragmentManager.findFragmentByTag("alert_dialog") as UnlockDialogFragment
        return Triple(activity, (rv.adapter as com.dranetix.shortcut.widget.adapter.WidgetAdapter).data[vip], unlock)
    }

    @Test
    fun coinsPayForTheWidgetAndOpenItsDetail() {
        // The grant ensures the balance covers the 50-gem price whatever earlier tests left, and
        // the balance is read afterwards so the check is relative.
        GemsRepository.instance.grantGems(80)
        val balance = GemsRepository.instance.getBalance().value!!
        val (activity, vip, unlock) = tapVipWidget()
        assertFalse(WidgetManager.isUnlocked(vip))

        unlock.dialog!!.findViewById<View>(R.id.tvGems).performClick()

        waitUntil { activity.supportFragmentManager.findFragmentByTag("widget_detail") != null }
        // A single charge of exactly 50 gems.
        assertEquals(balance - 50, GemsRepository.instance.getBalance().value)
        waitUntil { WidgetManager.isUnlocked(vip) }
        // The unlock is written to saved_objects/widgets_unlock after the detail opens, so the
        // file is polled.
        waitUntil { File(activity.getDir("saved_objects", 0), "widgets_unlock").readText().contains(vip.id) }
    }

    @Test
    fun aWatchedRewardedAdUnlocksTheWidget() {
        val ads = AdStateHolder.instance.getManager()
        val (activity, vip, unlock) = tapVipWidget()
        // The ad manager is marked loaded and initialised after the dialog is up.
        ads.onLoaded(null)
        ads.init(activity, AdConfigLoader())
        // The button is tapped only once the ad slot is enabled.
        waitUntil { ads.slotConfig.isEnabled }

        unlock.dialog!!.findViewById<View>(R.id.btnUnlock).performClick()

        waitUntil { activity.supportFragmentManager.findFragmentByTag("widget_detail") != null }
        waitUntil { WidgetManager.isUnlocked(vip) }
    }
}
