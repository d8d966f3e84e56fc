/*
 * Shows a confirmation dialog with a message and up to two buttons, built from texts stored in the
 * arguments Bundle. The companion's create stores the texts, attaches the listener and shows the
 * fragment in one call. onCreateDialog then reads the texts back, inflates the layout and wires
 * each button, hiding any button whose text is empty. Only the positive button reaches the
 * listener, and both buttons dismiss the dialog. onStart resizes the window to a fixed share of
 * the screen width.
 */
package com.dranetix.shortcut.shortcut.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.widget.AllowingStateLossDialogFragment

import dialog.FragmentDialog

class AlertDialogFragment : AllowingStateLossDialogFragment() {
    /**
     * Kept only in this instance, not in the arguments, so a fragment the system recreates from
     * its arguments has no listener.
     */
    private var mOnButtonClickListener: OnButtonClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments ?: throw IllegalArgumentException("title, message, negativeText and positiveText not set")
        // A null text stored by create reads back as the empty default, so passing null for
        // negativeText hides the cancel button.
        val message = arguments.getString(ARG_MESSAGE, "")
        val negativeText = arguments.getString(ARG_NEGATIVE_TEXT, "")
        val positiveText = arguments.getString(ARG_POSITIVE_TEXT, "")
        val activity = activity ?: throw IllegalStateException("activity is null")
        val dialog = FragmentDialog(activity, R.style.MyDialog)
        val dialogView = createView()

        dialog.setFragment(this)
        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        // The layout must contain these ids; the non-null assertions throw otherwise.
        val tvMessage = dialogView.findViewById<TextView>(R.id.tvMessage)!!
        val btnCancel = dialogView.findViewById<TextView>(R.id.btnCancel)!!
        val btnOk = dialogView.findViewById<TextView>(R.id.btnOk)!!
        tvMessage.text = message
        if (!TextUtils.isEmpty(negativeText)) {
            btnCancel.text = negativeText
            btnCancel.setOnClickListener { _ ->
                onNegativeClick()
                dialog.dismiss()
            }
        } else {
            btnCancel.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(positiveText)) {
            btnOk.text = positiveText
            btnOk.setOnClickListener { _ ->
                onPositiveClick()
                dialog.dismiss()
            }
        } else {
            btnOk.visibility = View.GONE
        }
        return dialog
    }

    /**
     * Keeps the current height and sets the width to 88% of the screen width, so 1080 px becomes
     * 950 after truncating 950.4; with no dialog window it returns without resizing.
     */
    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val height = dialog?.window?.attributes?.height ?: return
        dialog?.window?.setLayout((displayMetrics.widthPixels * .88).toInt(), height)
    }

    private fun createView(): View {
        return View.inflate(context, R.layout.dialog_alert, null)
    }

    /**
     * Cancel runs no extra action; its click only dismisses the dialog.
     */
    private fun onNegativeClick() {
    }

    private fun onPositiveClick() {
        mOnButtonClickListener?.onClick()
    }

    fun setOnButtonClickListener(l: OnButtonClickListener?) {
        mOnButtonClickListener = l
    }

    /**
     * Open, with a no-op onClick, so callers override only what they need.
     */
    open class OnButtonClickListener {
        open fun onClick() {}
    }

    companion object {
        private const val ARG_MESSAGE = "message"
        private const val ARG_NEGATIVE_TEXT = "negative_text"
        private const val ARG_POSITIVE_TEXT = "positive_text"
        fun create(
            message: String,
            negativeText: String?,
            positiveText: String?,
            l: OnButtonClickListener?,
            fragmentManager: FragmentManager,
            tag: String,
        ): AlertDialogFragment {
            val fragment = AlertDialogFragment()
            val arguments = Bundle()
            arguments.putString(ARG_MESSAGE, message)
            arguments.putString(ARG_NEGATIVE_TEXT, negativeText)
            arguments.putString(ARG_POSITIVE_TEXT, positiveText)
            fragment.arguments = arguments
            fragment.setOnButtonClickListener(l)
            fragment.showAllowingStateLoss(fragmentManager, tag)
            return fragment
        }

        /**
         * Lets Java callers write AlertDialogFragment.show without naming Companion; it delegates
         * to create.
         */
        @JvmStatic
        fun show(
            message: String,
            negativeText: String?,
            positiveText: String?,
            l: OnButtonClickListener?,
            fragmentManager: FragmentManager,
            tag: String,
        ): AlertDialogFragment {
            return create(message, negativeText, positiveText, l, fragmentManager, tag)
        }
    }
}
