package com.dranetix.shortcut.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.guide.GuideWidgetActivity
import com.dranetix.shortcut.shortcut.common.widget.ViewPagerAdapter
import com.dranetix.shortcut.widget.activity.EditWidgetActivity
import com.dranetix.shortcut.widget.fragment.WidgetPreviewFragment
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import com.dranetix.shortcut.widget.receiver.WidgetReceiver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import tracking.Analytics
import java.util.Locale

/**
 * A widget's detail: its preview in each size, and the button that adds the chosen size to the
 * home screen (a photo widget is first edited).
 */
class WidgetDetailDialog : BottomSheetDialogFragment() {

    /**
     * One dialog at a time: show() closes the previous one first. widgetInfo mirrors the open
     * dialog's widget so that WidgetsFragment can read it when the added broadcast arrives.
     */
    companion object {
        /** The widget the open dialog shows. */
        var widgetInfo: WidgetInfo? = null

        private var current: WidgetDetailDialog? = null

        fun show(activity: FragmentActivity, info: WidgetInfo, source: String) {
            // Clears the old dialog and both fields before they are set for the new one.
            closeDialog()
            widgetInfo = info
            current = WidgetDetailDialog().apply {
                arguments = bundleOf("widget_info" to info, "source" to source)
                show(activity.supportFragmentManager, "widget_detail")
            }
        }

        fun getSizeName(widgetSize: WidgetSize): String = when (widgetSize) {
            WidgetSize.SMALL -> "small"
            WidgetSize.MEDIUM -> "medium"
            WidgetSize.LARGE -> "large"
        }

        fun closeDialog() {
            try {
                // dismissAllowingStateLoss still closes after the activity has saved its state.
                // Exceptions are swallowed so the fields below are always cleared.
                current?.dismissAllowingStateLoss()
            } catch (_: Exception) {
            }
            current = null
            widgetInfo = null
        }

        fun release() {
            closeDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BaseBottomSheetDialog(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_widget_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no widget in the arguments the dialog dismisses itself instead of showing an empty
        // sheet.
        val info = arguments?.getParcelable<WidgetInfo>("widget_info") ?: return dismissAllowingStateLoss()
        val source = arguments?.getString("source") ?: "home_list"
        val pager = view.findViewById<ViewPager>(R.id.sizeViewPager)
        // One preview page per WidgetSize, in ordinal order. The titles must keep the same order,
        // since the add button maps pager.currentItem back through WidgetSize.values().
        pager.adapter = ViewPagerAdapter(
            childFragmentManager,
            WidgetSize.values().map { WidgetPreviewFragment.newInstance(info, it.ordinal, source) },
            listOf(getString(R.string.widget_small), getString(R.string.widget_medium), getString(R.string.widget_large))
        )
        view.findViewById<TabLayout>(R.id.sizeTabLayout).setupWithViewPager(pager)
        view.findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            addWidget(info, WidgetSize.values()[pager.currentItem], source)
        }
    }

    private fun addWidget(info: WidgetInfo, widgetSize: WidgetSize, source: String) {
        val activity = activity ?: return
        // Photo widgets go to the editor; nothing is saved, logged or pinned here for them.
        if ("photo" == info.category) {
            EditWidgetActivity.start(activity, info, widgetSize.ordinal, source)
            return
        }
        WidgetManager.saveWidgetToLibrary(widgetSize, info, false)
        Analytics.instance.logEvent("widget", "save", source, bundleOf("size" to getSizeName(widgetSize)))
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
        // Pinning needs API 26 (O) or later. On older devices and on these two manufacturers, the
        // guide for adding a widget by hand opens instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && "xiaomi" != manufacturer && "vivo" != manufacturer) {
            // Raised before the pin request is made.
            WidgetReceiver.pinRequested = true
            WidgetManager.requestPinWidget(activity, widgetSize, info)
        } else {
            GuideWidgetActivity.start(activity, "widget_detail")
            Analytics.logEvent("help_widget", "click", source)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissal is asynchronous, so an old dialog's onDismiss can run after show() has made a
        // new one current. The identity check keeps it from clearing the new dialog's state.
        if (current === this) {
            current = null
            widgetInfo = null
        }
    }
}
