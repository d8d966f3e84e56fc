package com.dranetix.shortcut.widget.activity

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.activity.AddSuccessActivity
import com.dranetix.shortcut.shortcut.common.dialog.AlertDialogFragment
import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import com.dranetix.shortcut.shortcut.common.subscribe.observeSubscriptionState
import com.dranetix.shortcut.shortcut.common.utils.gson
import com.dranetix.shortcut.shortcut.common.utils.mmkvHolder
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import com.dranetix.shortcut.widget.provider.Widget2x2Provider
import com.xm.play.billing.Billing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import picker.NamedValuePicker
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditWidgetActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun waitUntil(condition: () -> Boolean) {
        // Polls every 10 ms for up to 5 s, idling the main looper; returns without failing on
        // timeout.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun addedPhotoAndIntervalAreSavedIntoThePlacedWidget() {
        // saving is for subscribers (or after a coin unlock)
        observeSubscriptionState(listOf("vip"))
        // Marks the subscription bought; the state arrives asynchronously, hence the wait.
        Billing.billingRepository.billingDataSource.markPurchased("vip")
        waitUntil { isSubscribed() }
        // a photo widget already on the home screen
        val manager = AppWidgetManager.getInstance(context)
        // A widget id from the shadow AppWidgetManager, so the edited widget has a real placed id.
        val id = shadowOf(manager).createWidget(Widget2x2Provider::class.java, R.layout.widget_layout_small_empty)
        val placed = WidgetInfo("photo_edit", null, "photo", widgetId = id)
        // Stored both in the library and under "widget_<id>", so loadWidget(id) finds the placed
        // widget.
        WidgetManager.saveWidgetToLibrary(WidgetSize.SMALL, placed, isEdit = false)
        mmkvHolder.putString("widget_$id", gson.toJson(placed))

        val intent = Intent(context, EditWidgetActivity::class.java)
            .putExtra("widget_info", placed).putExtra("widget_size", 0).putExtra("source", "widget_library")
        val controller = Robolectric.buildActivity(EditWidgetActivity::class.java, intent).setup()
        val activity = controller.get()

        // "+" opens the document picker (no permission asked), which hands back a photo
        activity.binding.rvPhotos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        val photo = Uri.parse("content://documents/photo.png")
        // A 60 × 60 red PNG as the picked photo.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Registered before the result arrives, so the content URI can be read.
        shadowOf(context.contentResolver).registerInputStream(photo, png.inputStream())
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        // The "+" entry plus the added photo make 2 items.
        waitUntil { activity.binding.rvPhotos.adapter!!.itemCount == 2 }
        assertEquals(2, activity.binding.rvPhotos.adapter!!.itemCount)

        // every 5 minutes
        activity.binding.llInterval.performClick()
        val picker = ShadowDialog.getLatestDialog() as NamedValuePicker
        // Entry 1 is the 5-minute interval, saved as 5 in photos.second.
        picker.wheelLayout.wheelView.setItemChecked(1, true)
        picker.findViewById<Button>(android.R.id.button1).performClick()

        activity.binding.tvSave.performClick()
        // Saving runs asynchronously; done once the stored widget has photos.
        waitUntil { WidgetManager.loadWidget(id)?.photos != null }
        val saved = WidgetManager.loadWidget(id)!!
        assertEquals(5, saved.photos!!.second)
        val path = saved.photos!!.first.single()
        // The photo is saved as a file of its own, not kept as the content URI.
        assertTrue(File(path).exists())
        // The library entry equal to the placed widget must hold the same photo path.
        assertEquals(path, WidgetManager.getWidgetLibrary()[WidgetSize.SMALL.ordinal]!!.single { it == placed }.photos!!.first.single())
        assertEquals(AddSuccessActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        controller.pause().stop().destroy() // it would go on hearing later tests' widget pins
    }

    @Test
    fun theStorageRationaleOpensTheSettingsAfterTheScreenIsMadeAnew() {
        val intent = Intent(context, EditWidgetActivity::class.java)
            .putExtra("widget_info", WidgetInfo("photo_edit", null, "photo")).putExtra("source", "widget_library")
        val controller = Robolectric.buildActivity(EditWidgetActivity::class.java, intent).setup()
        // the storage permission refused for good: the rationale offers the app's settings
        controller.get().onRequestPermissionsResult(1001, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        // Recreating checks that the rationale survives as a restored fragment and that its button
        // still works.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val rationale = activity.supportFragmentManager.findFragmentByTag("permission_rationale") as AlertDialogFragment
        rationale.dialog!!.findViewById<View>(R.id.btnOk).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Destroyed, so the screen does not go on into later tests.
        controller.pause().stop().destroy()
    }
}
