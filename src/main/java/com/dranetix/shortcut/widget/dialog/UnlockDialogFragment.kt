/*
 * Builds a fixed-width, non-cancelable dialog that lets the user unlock one widget either by
 * watching a rewarded ad or by paying a coin cost read from remote config. Everything is assembled
 * in onCreateDialog: the widget comes from the fragment arguments, is shown in a one-item list,
 * and the buttons report to the host through OnButtonClickListener. The unlock button starts a
 * rewarded-ad load, and its callback decides whether to show the ad, reports the outcome to the
 * listener, and swaps the loading view back for the label. The host must assign the listener;
 * while it is null, taps only log analytics events.
 */
package com.dranetix.shortcut.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.shortcut.common.config.RemoteConfigRepository
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.shortcut.common.widget.AllowingStateLossDialogFragment
import com.dranetix.shortcut.shortcut.common.widget.WrapperLinearLayoutManager
import com.dranetix.shortcut.shortcut.databinding.DialogUnlockBinding
import com.dranetix.shortcut.widget.adapter.WidgetAdapter
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import com.dranetix.shortcut.widget.viewmodel.WidgetWatchAdViewModel
import ads.mediation.RewardCallback
import dialog.FragmentDialog
import tracking.Analytics

class UnlockDialogFragment : AllowingStateLossDialogFragment() {

    companion object {

        private const val ARGS_WIDGET = "widget"

        private const val TAG_ALERT_DIALOG = "alert_dialog"
    }

    /**
     * Read once when the fragment instance is constructed, with 50 as the default; it feeds both
     * the label text and the amount passed to onUnlockWithCoins.
     */
    private val cost = RemoteConfigRepository.getLong("single_widget_cost", 50L)

    private val watchAdViewModel: WidgetWatchAdViewModel by viewModels()

    var onButtonClickListener: OnButtonClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // A dialog recreated from saved state dismisses itself; its onButtonClickListener, a plain
        // field, starts out null in the new instance.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        // Callers must put a WidgetInfo under ARGS_WIDGET; without it, creation throws.
        val widgetInfo = arguments?.getParcelable<WidgetInfo>(ARGS_WIDGET) ?: throw IllegalArgumentException("widget no not set!")
        val builder =
            FragmentDialog(requireContext(), R.style.UnlockDialog)
        builder.setFragment(this@UnlockDialogFragment)

        val binding = DialogUnlockBinding.inflate(LayoutInflater.from(requireContext()))
        builder.setContentView(binding.root)


        // Touch-outside and system cancel are off; the back key is routed to the close button by
        // the key listener set further down.
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)

        //set dialog size
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val params = builder.window?.attributes
        // Width is 83% of the display width, truncated; for example, 1080 px gives 896 px.
        params?.width = (displayMetrics.widthPixels * 0.83).toInt()
        builder.window?.attributes = (params)

        binding.tvGems.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // Removing the listener first makes the fitting run only once, on the first layout
                // pass, when measuredWidth is known.
                binding.tvGems.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val str = getString(R.string.skip_ad_for_coins, cost.toString())
                // shrink the text until it fits on one line
                var textSize = 16f
                // Each pass lowers the size by 1sp, starting at 15sp, and lays the string out at
                // the view's measured width until it takes a single line; if 15 and 14 wrap but 13
                // fits, the loop stops at 13.
                do {
                    textSize -= 1f
                    binding.tvGems.paint.textSize =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, resources.displayMetrics)

                    val staticLayout = StaticLayout(
                        str, binding.tvGems.paint,
                        binding.tvGems.measuredWidth,
                        Layout.Alignment.ALIGN_NORMAL,
                        binding.tvGems.lineSpacingMultiplier,
                        binding.tvGems.lineSpacingExtra,
                        true
                    )
                } while (staticLayout.lineCount > 1)
                // A size of 15 that fit on the first try is kept; any other result is lowered one
                // more step, so 13 becomes 12. The setter below takes sp.
                val minusTextSize = if (textSize == 15f) textSize else textSize - 1
                binding.tvGems.textSize = minusTextSize
                binding.tvGems.text = str
            }
        })

        // Setting the text now gives the first layout pass content to measure before the global
        // layout callback runs.
        binding.tvGems.text = getString(R.string.skip_ad_for_coins, cost.toString())
        try {
            // The gem icon is drawn 22dp square to the right of the text; if loading it throws,
            // the label is shown without an icon.
            val gemsDrawable: Drawable = binding.tvGems.context.resources.getDrawable(R.drawable.ic_gems)
            gemsDrawable.setBounds(0, 0, ScreenUtils.dpToPx(22), ScreenUtils.dpToPx(22))
            binding.tvGems.compoundDrawablePadding = 2
            binding.tvGems.setCompoundDrawables(null, null, gemsDrawable, null)
        } catch (e: Exception) {
        }


        val widgetsListAdapter =
            WidgetAdapter(
                WidgetSize.MEDIUM,
                "unlock_dialog"
            ).apply {
                // The list always holds just this one widget, rendered at MEDIUM size.
                setList(mutableListOf(widgetInfo))
            }

        binding.rvWidgets.setHasFixedSize(true)
        binding.rvWidgets.adapter = widgetsListAdapter
        binding.rvWidgets.layoutManager = WrapperLinearLayoutManager(context)

        binding.ivClose.setOnClickListener {
            Analytics.logEvent("popup_ok", "close")
            onButtonClickListener?.onClose()
        }
        binding.btnUnlock.setOnClickListener {
            Analytics.logEvent("popup_ok", "click")
            // The label stays hidden behind the loading indicator until one of the ad callbacks
            // restores it.
            binding.tvUnlock.visibility = GONE
            binding.lvLoading.visibility = VISIBLE

            val watchAdViewModel = watchAdViewModel


            val activity = activity

            Analytics.logEvent("unlock_ad", "click")
            // The ad flow runs only when the host is a BaseActivity; the callbacks read its
            // isStopped and isFinishing flags.
            if (activity is BaseActivity<*>) {
                AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(activity, object : RewardCallback() {
                    // Set by onReward and read when the ad closes, so the close report tells
                    // whether the reward was earned.
                    var rewarded = false
                    override fun onAdClosed(oid: String) {
                        if (!activity.isStopped && !activity.isFinishing) {
                            // Requests another unlock reward load, with no callback attached.
                            AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(activity, null)
                            // Closing reports closeDialog as false, so the listener decides
                            // whether to keep the dialog open.
                            onButtonClickListener?.onAdResult(rewarded, false)
                            binding.tvUnlock.visibility = VISIBLE
                            binding.lvLoading.visibility = GONE
                        }
                    }

                    override fun onReward(unitId: String) {
                        rewarded = true

                    }

                    override fun onAdFailed(unitId: String) {
                        if (!activity.isStopped && !activity.isFinishing) {
                            // On failure, closeDialog is true, and rewarded is false unless
                            // onReward already ran.
                            onButtonClickListener?.onAdResult(rewarded, true)
                        }
                        binding.tvUnlock.visibility = VISIBLE
                        binding.lvLoading.visibility = GONE
                    }

                    override fun onAdLoaded(unitId: String) {
                        if (!activity.isStopped && !activity.isFinishing) {
                            // On ThemeDetailActivity, the ad is shown only while isSelectWidgets()
                            // returns true; otherwise a failed, dialog-closing result is reported
                            // without showing anything.
                            if (activity is ThemeDetailActivity) {
                                if (activity.isSelectWidgets()) {
                                    AdStateHolder.instance.getManager()?.adLoader?.showAd(activity, unitId)
                                } else {
                                    onButtonClickListener?.onAdResult(false, true)
                                    binding.tvUnlock.visibility = VISIBLE
                                    binding.lvLoading.visibility = GONE
                                }
                            } else {
                                AdStateHolder.instance.getManager()?.adLoader?.showAd(activity, unitId)
                            }
                        } else {
                            // loaded while the screen was away: not shown, and the button can be tapped again
                            binding.tvUnlock.visibility = VISIBLE
                            binding.lvLoading.visibility = GONE
                        }

                    }
                })
            }

        }
        binding.tvGems.setOnClickListener {
            Analytics.logEvent("popup" + "_coin", "click", null)
            // The Long cost is converted with toInt, which truncates values outside the Int range.
            onButtonClickListener?.onUnlockWithCoins(cost.toInt())
        }

        // Back is consumed and acts like the close button, so it logs the same event and calls
        // onClose.
        builder.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                binding.ivClose.performClick()
                return@OnKeyListener true
            }
            false
        })
        return builder
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the fragment's view is destroyed, the dialog is also dismissed.
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        Analytics.logEvent("vip_popup", "show")
    }

    /**
     * Implemented by the host to react to the three user outcomes; all calls come from click
     * handlers or ad callbacks in onCreateDialog.
     */
    interface OnButtonClickListener {
        /**
         * Called when the user chooses to unlock the widget with coins
         */
        fun onUnlockWithCoins(coins: Int)

        /**
         * Called when watching ad to unlock the widget finished
         */
        fun onAdResult(success: Boolean, closeDialog: Boolean)

        /**
         * Called when the close button or the back key is pressed
         */
        fun onClose()
    }

    fun dialogSize() {

    }
}
