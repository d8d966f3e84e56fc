package com.dranetix.shortcut.shortcut.app.icons.fragment

import android.content.ComponentName
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dranetix.shortcut.shortcut.app.icons.activity.IconDetailActivity
import com.dranetix.shortcut.shortcut.app.icons.model.IconBean
import contentserver.ContentServerRule
import model.FooterItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IconsFragmentTest {
    @get:Rule
    val contentServer = ContentServerRule()

    @Test
    fun listsThePacksAndATapOpensThePack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = IconsFragment()
        // commitNow, so the view and its binding exist right away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val rv: RecyclerView = fragment.binding.rvIcons
        val end = System.currentTimeMillis() + 5000
        // Waits for at least 10 items or 5 s. If loading stalls, the count check below fails.
        while ((rv.adapter?.itemCount ?: 0) < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val adapter = rv.adapter as com.dranetix.shortcut.shortcut.app.icons.adapter.IconsAdapter
        // 11 items, with a footer at position 4 among the packs.
        assertEquals(11, adapter.data.size)
        assertTrue(adapter.data[4] is FooterItem)
        val first = adapter.data[0] as IconBean
        assertEquals("Pastel", first.name)

        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 4000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, IconDetailActivity::class.java), started.component)
        // The tapped pack is handed on whole as the ICON extra.
        assertEquals(first, started.getParcelableExtra<IconBean>(IconDetailActivity.ICON))
    }
}
