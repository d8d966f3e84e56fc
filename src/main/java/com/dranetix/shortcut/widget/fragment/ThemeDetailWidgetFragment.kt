/*
 * Lists a theme's widgets and lets the user unlock a paid theme's widgets by rewarded ad, gems or
 * subscription. initView reads the Theme from the arguments, sets vip, wires the loading views,
 * the unlock bar and the list, loads the data and sets up the photo edit entry. Tapping a locked
 * widget stores its position in the adapter's watchAdDataPos, loads a rewarded ad and, after a
 * reward, launches an unlock coroutine; tapping any other widget opens the detail dialog. The
 * unlock bar is recomputed from the subscription flow, the loadData result, gemsUnlock and
 * refreshBottomBtn. The "detail_edit_guide" flag, shared by initEditEntry and onResume, picks
 * between a shaking guide tag and a looping edit animation.
 */
package com.dranetix.shortcut.widget.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.GemsBaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.shortcut.common.config.RemoteConfigRepository
import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import com.dranetix.shortcut.shortcut.common.subscribe.subscriptionState
import com.dranetix.shortcut.shortcut.common.utils.decodeBoolFlag
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.shortcut.common.viewmodel.LoadingViewModel
import com.dranetix.shortcut.shortcut.databinding.FragmentThemeDetailWidgetBinding
import com.dranetix.shortcut.widget.adapter.WidgetAdapter
import com.dranetix.shortcut.widget.dialog.WidgetDetailDialog
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.viewmodel.WidgetWatchAdViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tracking.Analytics
import ads.mediation.RewardCallback
import repository.GemsRepository

class ThemeDetailWidgetFragment : GemsBaseFragment<FragmentThemeDetailWidgetBinding>(),
    View.OnClickListener {

    companion object {
        /**
         * Argument key for the parcelable Theme; if it is absent, initView returns before anything
         * is set up.
         */
        const val THEME = "theme"
    }

    private val loadingViewModel: LoadingViewModel by viewModels()
    private val watchAdViewModel: WidgetWatchAdViewModel by viewModels()
    internal val widgetAdapter: WidgetAdapter by lazy(ThemeDetailWidgetFragmentWidgetAdapterClosure2)
    /**
     * Assigned only in initView; loadData reads it, so it must not run before that assignment.
     */
    lateinit var theme: Theme

    // 主题是否付费主题
    private var vip: Boolean = false
    /**
     * Loops by restarting itself from its end listener while this field still refers to it.
     */
    private var lottieAnimator: ValueAnimator? = null
    private var guideAnimator: ValueAnimator? = null

    /**
     * Read once, when the fragment is constructed; it is the gems price shown on the button and
     * passed to spendGems.
     */
    private val cost: Long = RemoteConfigRepository.getLong("widgets_cost", 200)

    override fun getViewBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): FragmentThemeDetailWidgetBinding =
        FragmentThemeDetailWidgetBinding.inflate(layoutInflater)

    override val source = "theme_detail"

    private fun cancelAnimator() {
        // let go of it before cancelling: the end it reports then does not start it again
        lottieAnimator?.also { lottieAnimator = null }?.cancel()
        // Nulling it lets the isRunning guard in startGuideAnimator see no animator.
        guideAnimator?.cancel()
        guideAnimator = null
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        val rv = binding.rvWidgets
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = widgetAdapter
        widgetAdapter.setOnItemClickListener { adapter, view, position ->
            onWidgetItemClick(adapter, view, position)
        }
    }

    private fun onWidgetItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items that are not WidgetInfo are ignored.
        val info = adapter.data[position]
        if (info is WidgetInfo) {

            // Runs one ad flow at a time: while a position is stored, taps on every row are
            // ignored until a callback sets it back to -1.
            if (widgetAdapter.watchAdDataPos != -1) return


            // Locked means a paid theme, an item not yet unlocked and no subscription; e.g.
            // vip=false sends every tap to the dialog, whatever the item state.
            if (vip && !WidgetManager.isUnlocked(info) && !isSubscribed()) {
                widgetAdapter.watchAdDataPos = position
                // Rebinds just that row, so the adapter can draw it with the new watchAdDataPos.
                widgetAdapter.notifyItemChanged(position)

                // 触发ViewModel创建
                watchAdViewModel

                val activity = activity
                Analytics.logEvent("unlock_ad", "click")

                // The ad is requested only from a BaseActivity host, whose isStopped flag the
                // callbacks check.
                if (activity is BaseActivity<*>) {
                    AdStateHolder.instance.getManager()
                        ?.adLoader
                        ?.loadUnlockReward(activity, object : RewardCallback() {
                            // Set by onReward and read when the ad closes or fails, to pick
                            // between unlocking and resetting the row.
                            var rewarded = false

                            // the screen went away meanwhile: the item is no longer loading
                            private fun notLoading() {
                                widgetAdapter.watchAdDataPos = -1
                                widgetAdapter.notifyItemChanged(position)
                            }

                            override fun onAdClosed(oid: String) {
                                // Each callback checks the host first, so no ad is shown or unlock
                                // launched for a stopped or finishing activity.
                                if (activity.isStopped || activity.isFinishing) return notLoading()

                                // Starts another unlock-reward load with no callback once this ad
                                // has closed.
                                AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(activity, null)

                                if (rewarded) {
                                    // Runs the unlock block for this position and widget in the
                                    // fragment's lifecycle scope.
                                    lifecycleScope.launch(
                                        block = ThemeDetailWidgetFragmentInitAdapterClosure2x1x1x1(
                                            this@ThemeDetailWidgetFragment, position, info
                                        )
                                    )
                                } else {
                                    widgetAdapter.watchAdDataPos = -1
                                    widgetAdapter.notifyItemChanged(position)
                                }
                            }

                            override fun onAdFailed(unitId: String) {
                                if (activity.isStopped || activity.isFinishing) return notLoading()

                                // A failure reported after the reward was earned still unlocks the
                                // widget.
                                if (rewarded) {
                                    lifecycleScope.launch(
                                        block = ThemeDetailWidgetFragmentInitAdapterClosure2x1x1x1(
                                            this@ThemeDetailWidgetFragment, position, info
                                        )
                                    )
                                } else {
                                    widgetAdapter.watchAdDataPos = -1
                                    widgetAdapter.notifyItemChanged(position)
                                }
                            }

                            override fun onAdLoaded(unitId: String) {
                                if (activity.isStopped || activity.isFinishing) return notLoading()

                                // In ThemeDetailActivity the ad is shown only while
                                // isSelectWidgets() is true; otherwise the row is reset. Other
                                // BaseActivity hosts show it directly.
                                if (activity is ThemeDetailActivity) {
                                    if (activity.isSelectWidgets()) {
                                        AdStateHolder.instance.getManager()?.adLoader
                                            ?.showAd(activity, unitId)
                                    } else {
                                        widgetAdapter.watchAdDataPos = -1
                                        widgetAdapter.notifyItemChanged(position)
                                    }

                                } else {
                                    AdStateHolder.instance.getManager()
                                        ?.adLoader
                                        ?.showAd(activity, unitId)
                                }
                            }

                            override fun onReward(unitId: String) {
                                rewarded = true
                            }

                        })
                }

            } else {
                showDetailDialog(info)
            }
        }
    }

    private fun initEditEntry() {
        // Only paid themes and subscribers get the edit entry; others have both the guide tag and
        // the entry hidden.
        if (vip || isSubscribed()) {
            // Starts true until the first click on the edit entry, and is captured by that click
            // listener.
            var first = getBoolean("detail_edit_guide", true)
            if (first) {
                // Lets the tag's background drawable mirror in right-to-left layouts.
                binding.tvEditGuide.background.setAutoMirrored(true)
                binding.tvEditGuide.visibility = View.VISIBLE
            } else {
                binding.tvEditGuide.visibility = View.GONE
                startLottieAnimator()
            }
            // Gives the animation view a frame just past zero.
            binding.editLottie.progress = 0.01f
            binding.editEntry.setOnClickListener {
                if (first) {
                    first = false
                    // Passes false for the same key that getBoolean reads, here and in onResume.
                    decodeBoolFlag("detail_edit_guide", false)
                    // Stops the guide shake and any running loop before the loop is started fresh.
                    cancelAnimator()
                    binding.tvEditGuide.visibility = View.GONE
                    startLottieAnimator()
                }
                Analytics.logEvent("theme_photo", "click")
                val activity = activity
                // Builds the photo widget from the first widget of the list; with an empty list
                // the click only logs.
                if (activity != null && widgetAdapter.data.isNotEmpty()) {
                    val info = widgetAdapter.data[0]
                    val copy = WidgetManager.createPhotoWidget(info)
                    WidgetDetailDialog.show(activity, copy, "theme_detail")

                }
            }
        } else {
            binding.tvEditGuide.visibility = View.GONE
            binding.editEntry.visibility = View.GONE
        }

    }

    private fun initUnlockBtn(show: Boolean) {
        if (show) {
            binding.layoutUnlock.llUnlock.visibility = View.VISIBLE
            // The 90dp bottom padding keeps the last rows clear of the visible unlock bar; 15dp
            // top padding applies in both cases.
            binding.rvWidgets.setPadding(0, ScreenUtils.dpToPx(15), 0, ScreenUtils.dpToPx(90))
        } else {
            binding.layoutUnlock.llUnlock.visibility = View.GONE
            binding.rvWidgets.setPadding(0, ScreenUtils.dpToPx(15), 0, 0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserves() {
        // A true emission hides the unlock bar, while a false one leaves the bar as it is. Each
        // emission rebinds all rows, because a row's locked look depends on isSubscribed.
        subscriptionState
            .onEach {
                if (it) {
                    initUnlockBtn(false)
                }
                widgetAdapter.notifyDataSetChanged()
            }
            .launchIn(lifecycleScope)
    }

    internal fun refreshBottomBtn() {
        // Changes nothing for free themes or subscribers.
        if (vip && !isSubscribed()) {
            val data = widgetAdapter.data
            // An empty list counts as not all unlocked, so the bar stays shown; e.g. 3 widgets
            // with 2 unlocked gives false and shows the bar.
            val unlockAll = if (data.isNotEmpty()) {
                data.all {
                    WidgetManager.isUnlocked(it)
                }
            } else {
                false
            }
            initUnlockBtn(!unlockAll)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Without arguments or a Theme, the view is left with no adapter, listeners or data.
        val arguments = arguments ?: return
        val theme: Theme = arguments.getParcelable(THEME) ?: return
        this.theme = theme
        vip = theme.isVip

        // Hands these views to the view model, whose showMsg, hideMsg and hideLoading in loadData
        // act on them.
        loadingViewModel.loadingIV = binding.loadingLayout.loadingIV
        loadingViewModel.hintIV = binding.emptyLayout.hintIV
        loadingViewModel.hintTitleTV = binding.emptyLayout.hintTitleTV

        binding.layoutUnlock.vipUnlock.setOnClickListener(this)
        binding.layoutUnlock.gemsUnlock.setOnClickListener(this)
        binding.layoutUnlock.tvGemsUnlock.text = cost.toString()

        // Provisional state; loadData recomputes it once its background result arrives.
        initUnlockBtn(vip && !isSubscribed())

        initAdapter()

        loadData()

        initEditEntry()
    }

    private fun onLottieAnimatorUpdate(animation: ValueAnimator) {
        binding.editLottie.progress = animation.animatedValue as Float
    }

    private fun onGuideAnimatorUpdate(animation: ValueAnimator) {
        binding.tvEditGuide.translationX = animation.animatedValue as Float
    }

    private fun startLottieAnimator() {
        // Keeps a running loop from being doubled when startLottieAnimator is called again.
        if (lottieAnimator?.isRunning == true) return

        // Each pass sweeps progress 0 to 1 in 1100ms. Once the first pass ends, startDelay stays
        // 1000ms, so a pass begins about every 2100ms.
        lottieAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 1100
            addUpdateListener { onLottieAnimatorUpdate(it) }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Restarts through the field rather than the listener's argument, so
                    // cancelAnimator's nulling ends the loop.
                    lottieAnimator?.apply {
                        startDelay = 1000
                        start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    private fun startGuideAnimator() {
        if (guideAnimator?.isRunning == true) return

        // Moves the tag 30px left and back, 800ms per run; repeatCount 2 gives 3 runs, 2400ms in
        // all.
        guideAnimator = ValueAnimator.ofFloat(0f, -30f, 0f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 2
            duration = 800
            addUpdateListener { onGuideAnimatorUpdate(it) }
            start()
        }
    }

    private fun loadData() {
        lifecycleScope.launch {
            // A null or empty widget list shows the empty message instead of hiding it.
            if (theme.widgets.isNullOrEmpty()) {
                loadingViewModel.showMsg()
            } else {
                loadingViewModel.hideMsg()
            }
            loadingViewModel.hideLoading()
            widgetAdapter.setList(theme.widgets)
            // 根据后台任务结果刷新Unlock按钮
            async(block = ThemeDetailWidgetFragmentLoadDataJobClosure1x1(this@ThemeDetailWidgetFragment)).await().let {
                // A true result from the background block hides the bar even for a paid theme
                // without a subscription.
                initUnlockBtn(vip && !isSubscribed() && !it)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun gemsUnlock() {
        val data = widgetAdapter.data
        // Clears any pending ad position, even when the list is empty and nothing is launched.
        widgetAdapter.watchAdDataPos = -1
        if (data.isNotEmpty()) {
            lifecycleScope.launch {
                // Waits for the unlock block over all rows, then rebinds them and hides the bar.
                async(block = ThemeDetailWidgetFragmentGemsUnlockJobClosure1x1(data)).await()
                widgetAdapter.notifyDataSetChanged()
                initUnlockBtn(false)
            }
        }
    }


    /**
     * 查看widget详情
     */
    internal fun showDetailDialog(info: WidgetInfo) {
        // Shows nothing unless the host is ThemeDetailActivity and isSelectWidgets() is true,
        // matching the check made before an ad is shown.
        val activity = activity ?: return
        if (activity is ThemeDetailActivity && activity.isSelectWidgets()) {
            WidgetDetailDialog.show(activity, info, "theme_detail")
        }
    }

    override fun onDestroyView() {
        // Stops both animators first, so neither keeps updating views of the destroyed view.
        cancelAnimator()
        super.onDestroyView()
    }

    /**
     * Confines the guide shake to the first resume of this fragment instance, and only while the
     * guide flag is still true.
     */
    private var isFirst = true
    override fun onResume() {
        super.onResume()
        if (isFirst && (vip || isSubscribed())) {
            if (getBoolean("detail_edit_guide", true)) {
                startGuideAnimator()
            }
        }
        isFirst = false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.vipUnlock -> {
                Analytics.logEvent("subs_entry", "click")
                activity ?: return
            }

            R.id.gemsUnlock -> {
                Analytics.logEvent("widget" + "_coin", "click", null)
                // cost is a Long narrowed to Int here; a config value outside the Int range would
                // wrap.
                GemsRepository.instance.spendGems(cost.toInt())
            }
        }
    }


}
