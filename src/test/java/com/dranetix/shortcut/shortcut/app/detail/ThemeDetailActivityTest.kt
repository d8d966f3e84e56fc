package com.dranetix.shortcut.shortcut.app.detail

import activity.GemsCenterActivity
import android.content.Intent
import android.view.View
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.icons.fragment.ChangeIconFragment
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.app.wallpaper.fragment.WallpaperFragment
import com.dranetix.shortcut.shortcut.common.widget.ViewPagerAdapter
import com.dranetix.shortcut.widget.fragment.ThemeDetailWidgetFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeDetailActivityTest {

    @Test
    fun theTabsCarryTheThemeAndTheTitleOpensTheGemsCenter() {
        // Theme is Parcelable, so it can travel as the intent extra and as each page's argument.
        val theme = Theme("Neon", 1000, 0, listOf("p.png"), listOf("w.png"), mutableListOf(), mutableListOf())
        val intent = Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity::class.java).putExtra("theme", theme)
        val controller = Robolectric.buildActivity(ThemeDetailActivity::class.java, intent).setup()
        val activity = controller.get()

        val pager = activity.binding.viewPager.adapter as ViewPagerAdapter
        // Page order is fixed. Titles and fragment classes are checked by index.
        assertEquals(listOf("Wallpapers", "Icons", "Widgets"), (0 until pager.count).map { pager.getPageTitle(it).toString() })
        val tabs = listOf(WallpaperFragment::class.java, ChangeIconFragment::class.java, ThemeDetailWidgetFragment::class.java)
        for (i in tabs.indices) {
            assertEquals(tabs[i], pager.getItem(i).javaClass)
            // Every page gets the theme under the same "theme" key the intent used. It is compared
            // with equals, so Theme's equality decides the match.
            assertEquals(theme, pager.getItem(i).requireArguments().getParcelable<Theme>("theme"))
        }

        // The title's gems entry opens the gems center here as on the home screen.
        activity.findViewById<View>(R.id.llGemsEntry).performClick()
        assertEquals(GemsCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        controller.pause().stop().destroy() // it would go on hearing later tests' widget pins
    }
}
