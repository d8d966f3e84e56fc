package com.dranetix.shortcut.shortcut

import android.content.Intent
import android.view.View
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.guide.HelpActivity
import com.dranetix.shortcut.shortcut.app.icons.fragment.IconsFragment
import com.dranetix.shortcut.shortcut.app.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun selectTabAndTabsSwitchHelpOpensAndBackFinishesTheTrackedActivities() {
        // Opened first so the back press below can be shown to finish every tracked activity, not
        // just the main one.
        val below = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.SELECT_TAB, MainActivity.SETTING)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val main = controller.get()
        // single fails if switching tabs ever leaves more than one fragment visible.
        fun shown() = main.supportFragmentManager.fragments.single { it.isVisible }
        assertTrue(shown() is SettingFragment)
        assertTrue(main.findViewById<View>(R.id.navigationSetting).isSelected)

        main.findViewById<View>(R.id.navigationIcons).performClick()
        assertTrue(shown() is IconsFragment)
        assertTrue(main.findViewById<View>(R.id.navigationIcons).isSelected)

        main.findViewById<View>(R.id.ivHelp).performClick()
        assertEquals(HelpActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Back finishes the activity below as well as the main screen.
        main.onBackPressed()
        assertTrue(main.isFinishing)
        assertTrue(below.isFinishing)
        controller.pause().stop().destroy() // its Widgets tab would go on hearing later tests' pins
    }
}
