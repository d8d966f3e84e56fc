package com.dranetix.shortcut.shortcut

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranetix.shortcut.R
import contentserver.ContentServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README, "Start the app"): starts the app as its users do, from the manifest's
 * launcher activity with the stand-in content server running, follows it to the main screen, prints
 * what each tab shows and saves a picture of each in target/<tab>.png.
 * Not a test of the normal run (its name does not end in Test): `mvn -B -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    companion object {
        // up before the application starts: it asks for the ad configuration at once
        @ClassRule @JvmField
        val contentServer = ContentServerRule()
    }

    /**
     * Polls up to 150 rounds. Each round moves the main looper 100 ms and sleeps 20 ms of real
     * time, so network threads can deliver. On timeout it returns quietly, and the caller's own
     * checks decide.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 150) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: android.content.Intent): Activity {
        // Built from the intent each screen sent, so every step of the start flow gets its real
        // extras.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Null only if the manifest declares no launcher activity.
        var activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        println("started ${activity.javaClass.simpleName}")
        // follow the app from the splash to its main screen
        while (activity !is MainActivity) {
            var next: android.content.Intent? = null
            // nextStartedActivity consumes the intent, so it is captured into next as soon as one
            // appears.
            waitFor { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
            // Stops with the name of the screen that opened nothing within the wait.
            activity = launch(next ?: error("${activity.javaClass.simpleName} opened nothing"))
            println("then ${activity.javaClass.simpleName}")
        }
        val tabs = listOf(
            "themes" to R.id.navigationThemes, "icons" to R.id.navigationIcons,
            "widgets" to R.id.navigationWidgets, "settings" to R.id.navigationSetting
        )
        for ((name, id) in tabs) {
            activity.findViewById<View>(id).performClick()
            // Switching tabs hides the others, so the one visible fragment is the selected tab.
            val shown = activity.supportFragmentManager.fragments.first { it.isVisible }
            // the tab's lists fill from the content server, and their pictures after them
            waitFor { lists(shown.requireView()).all { (it.adapter?.itemCount ?: 0) > 0 && pictured(it) } }
            // One more second of looper time lets late images and animations settle before the
            // picture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            println("== $name tab (${shown.javaClass.simpleName})")
            describe(shown.requireView(), "  ")
            save(activity, name)
        }
    }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Whether each image shown under a view has its picture. */
    private fun pictured(view: View): Boolean = when {
        // Hidden views count as done, so images in gone rows never hold up the wait.
        !view.isShown -> true
        view is ImageView -> view.drawable != null
        view is ViewGroup -> (0 until view.childCount).all { pictured(view.getChildAt(it)) }
        else -> true
    }

    /** Prints the visible texts and lists under a view. */
    private fun describe(view: View, indent: String) {
        // INVISIBLE and GONE subtrees are skipped, matching what the picture shows.
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is RecyclerView -> {
                println("${indent}list of ${view.adapter?.itemCount ?: 0} items")
                // Only attached children are printed, so a long list shows just the rows laid out
                // on screen.
                for (i in 0 until view.childCount) describe(view.getChildAt(i), "$indent  ")
            }
            is ViewGroup -> for (i in 0 until view.childCount) describe(view.getChildAt(i), indent)
            is TextView -> if (view.text.isNotBlank()) println("$indent${view.text}")
        }
    }

    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        // At xhdpi (2 px per dp) the 360dp width is 720 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, resolved against the working directory, where target must already
        // exist. Each run overwrites it.
        val file = File("target/$name.png")
        // PNG is lossless, so the quality 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  picture: $file")
    }
}
