/*
 * Shows a five-star rating dialog that either sends the user to rate the app or changes into a
 * feedback prompt that opens an email. createView inflates the layout, collects the five star
 * views and sends every click (star, call-to-action, close) to the companion's handleClick, which
 * picks the action by view id. The selected star count is the state they share: star clicks set
 * it, and onCtaClick reads it together with the first star's visibility to tell the rating step
 * from the feedback step. The lateinit views exist only after onCreateDialog has called
 * createView. Each step logs an analytics event.
 */
package com.dranetix.shortcut.shortcut.app.icons.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import dialog.FragmentDialog
import tracking.Analytics

class RateDialogFragment : DialogFragment() {

    private var rootView: View? = null

    /**
     * Number of highlighted stars, always clamped to between 0 and the number of star views; 0
     * keeps the call-to-action disabled.
     */
    private var selectedRatingStarCount = 0
    private lateinit var ctaTV: TextView
    private lateinit var titleTV: TextView
    private lateinit var starIVs:Array<View>

    private fun createView(): View {
        rootView = View.inflate(context, R.layout.rate_us_dialog, null)

        starIVs = arrayOf(
            rootView!!.findViewById<View>(R.id.star_iv1),
            rootView!!.findViewById<View>(R.id.star_iv2),
            rootView!!.findViewById<View>(R.id.star_iv3),
            rootView!!.findViewById<View>(R.id.star_iv4),
            rootView!!.findViewById<View>(R.id.star_iv5)
        )
        titleTV = rootView!!.findViewById(R.id.title_tv)
        ctaTV  = rootView!!.findViewById(R.id.cta_tv)
        // Every clickable view uses the same companion entry point, so a single when on the view
        // id decides what happens.
        ctaTV.setOnClickListener { v -> RateDialogFragment.onViewClicked(this, v) }
        rootView!!.findViewById<View>(R.id.close_iv).setOnClickListener { v -> RateDialogFragment.onViewClicked(this, v) }
        val stars: Array<View> = this.starIVs
        val starCount = stars.size
        for (index in 0 until starCount) {
            val starIV = stars[index]
            starIV.setOnClickListener { v -> RateDialogFragment.onViewClicked(this, v) }
        }

        // The dialog starts with no star chosen, so the call-to-action stays disabled until a star
        // is tapped.
        onSelectedRatingStarCountChanged(0)
        return rootView!!
    }

    /**
     * Only a full rating closes the dialog and goes to app rating; a lower count keeps the dialog
     * open and switches it to the feedback step, where the next tap closes it and opens a feedback
     * email.
     */
    private fun onCtaClick() {
        if (starIVs.isNotEmpty()) {
            val view = starIVs[0]
            val context = view.context
            // Visible stars mean the rating step; otherwise the dialog already shows the feedback step
            if (view.getVisibility() == View.VISIBLE) {
                // For example, 5 of 5 stars leads to the rate flow, while 4 of 5 turns the dialog
                // into the feedback prompt.
                if (this.selectedRatingStarCount == starIVs.size) {
                    this.dismiss()
                    this.reportCtaClick(true)
                } else {
                    this.turnToFeedbackDialog()
                }
            } else {
                this.dismiss()
                val email = context.getString(R.string.feedback_email)
                ScreenUtils.sendFeedbackEmail(context, email, context.getString(R.string.feedback))
                reportCtaClick(false)
            }

        }
    }

    /**
     * Clamps the request to 0..star count (7 becomes 5, -1 becomes 0), then selects every star
     * whose index is below the count, so a count of 3 selects indices 0, 1 and 2.
     */
    private fun onSelectedRatingStarCountChanged(selectedRatingStarCount: Int) {
        val starTotalCount = starIVs.size
        var newCount = selectedRatingStarCount
        if (newCount < 0) {
            newCount = 0
        } else if (newCount > starTotalCount) {
            newCount = starTotalCount
        }

        this.selectedRatingStarCount = newCount
        ctaTV.isEnabled = newCount > 0
        if (starTotalCount > 0) {
            for (i in 0 until starTotalCount) {
                this.starIVs[i].setSelected(i < this.selectedRatingStarCount)
            }
        }
        // The highlight background is applied once any star is chosen and is not restored if the
        // count later returns to 0.
        if (this.selectedRatingStarCount > 0) {
            ctaTV.setBackground(this.resources.getDrawable(R.drawable.bg_dialog_rate))
        }
    }

    private fun reportCloseClick() {
        // The first star's visibility shows which step was open when close was tapped, because
        // turnToFeedbackDialog hides the stars.
        val layoutName = if (starIVs[0].visibility == View.VISIBLE) "rate_dialog" else "rate_feedback"
        Analytics.logEvent(layoutName, "close")
    }

    private fun reportCtaClick(rate: Boolean) {
        if (rate) {
            Analytics.logEvent("rate_button", "click")
            ScreenUtils.rateApp(requireContext())
        } else {
            Analytics.logEvent("rate_feedback", "click")
        }

    }

    private fun reportStarClick() {
        val bundle = Bundle()
        // The count is sent as a string and is read after onSelectedRatingStarCountChanged, so it
        // is the clamped new value.
        bundle.putString("rate_star", this.selectedRatingStarCount.toString())
        Analytics.instance.logEvent("rate_star", "click", bundle)
    }

    /**
     * Hiding the stars with GONE is the marker that onCtaClick and reportCloseClick use to
     * recognize the feedback step; the button is already enabled because a star was chosen to get
     * here.
     */
    private fun turnToFeedbackDialog() {
        for (starIV in starIVs) {
            starIV.visibility = View.GONE
        }
        this.titleTV.setText(R.string.rate_thanks)
        this.ctaTV.setText(R.string.feedback)

        this.ctaTV.setBackground(this.resources.getDrawable(R.drawable.bg_dialog_rate))
        reportShow("rate_feedback")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Building the dialog without a host activity throws IllegalStateException.
        val activity = activity ?: throw IllegalStateException("")
        val dialog = FragmentDialog(activity, R.style.MyDialog)
        dialog.setFragment(this)
        dialog.setContentView(this.createView())
        val window = dialog.window
        val params: WindowManager.LayoutParams? = window?.attributes
        if (params != null) {
            // Widens the dialog to the full window width while keeping the other window
            // attributes.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.setAttributes(params)
        // A touch outside the dialog does not dismiss it, so the close icon and the call-to-action
        // are the visible ways out.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Does nothing once the manager has saved its state, because show would then throw; any
     * exception from show is swallowed, and in that case no show event is logged.
     */
    fun showDialog(manager: FragmentManager, tag: String) {
        if (manager.isStateSaved) {
            return
        }
        try {
            this.show(manager, tag)
            this.reportShow("rate_dialog")
        } catch (e: Exception) {

        }

    }

    fun reportShow(layout: String) {
        Analytics.logEvent(layout, "show")
    }

    companion object {
        @JvmStatic
        fun onViewClicked(receiver: RateDialogFragment, view: View) {
            handleClick(receiver, view)
        }

        private fun handleClick(receiver: RateDialogFragment, view: View) {
            // Clicks that arrive after state is saved are ignored, since dismiss at that point
            // throws IllegalStateException.
            if (receiver.isStateSaved) return

            // The five star ids map to counts 1 to 5, in the same order as starIVs.
            when (view.id) {
                R.id.close_iv -> {
                    // reportCloseClick runs after dismiss and still reads the star visibility from
                    // the views.
                    receiver.dismiss()
                    receiver.reportCloseClick()
                }
                R.id.star_iv1 -> {
                    receiver.onSelectedRatingStarCountChanged(1)
                    receiver.reportStarClick()
                }
                R.id.star_iv2 -> {
                    receiver.onSelectedRatingStarCountChanged(2)
                    receiver.reportStarClick()
                }
                R.id.star_iv3 -> {
                    receiver.onSelectedRatingStarCountChanged(3)
                    receiver.reportStarClick()
                }
                R.id.star_iv4 -> {
                    receiver.onSelectedRatingStarCountChanged(4)
                    receiver.reportStarClick()
                }
                R.id.star_iv5 -> {
                    receiver.onSelectedRatingStarCountChanged(5)
                    receiver.reportStarClick()
                }
                R.id.cta_tv ->
                    receiver.onCtaClick()
            }

        }
    }
}
