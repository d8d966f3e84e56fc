/*
 * Shows a preview of one theme's wallpaper and lets the user set it as home, lock or both screens
 * from a bottom sheet. A VIP theme stays locked until it is unlocked by a rewarded ad, by gems or
 * by a subscription. Every unlock path ends in unlock(), which flips the flag, refreshes the page
 * and opens the sheet. initView reads the Theme from the arguments and must run before any click
 * handler or observer uses it. initObserves wires the buttons and collects the view model's
 * progress and result flows and the subscription state.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.fragment

import ad.loader.AdRequest
import android.animation.Animator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.GemsBaseFragment
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.app.wallpaper.viewmodel.WallpaperViewModel
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.shortcut.common.config.RemoteConfigRepository
import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import com.dranetix.shortcut.shortcut.common.subscribe.subscriptionState
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.shortcut.databinding.FragmentWallpaperBinding
import com.dranetix.shortcut.widget.dialog.BaseBottomSheetDialog
import tracking.Analytics
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.GemsRepository
import ads.mediation.RewardCallback

class WallpaperFragment : GemsBaseFragment<FragmentWallpaperBinding>() {
    /**
     * Set only in initView from the THEME argument; if that argument is missing it is never
     * assigned, and any later read, such as the subscription observer calling
     * showBottomSheetDialog(theme), throws.
     */
    private lateinit var theme: Theme
    internal var wallpaperUrl: String? = null
    /**
     * The page counts as locked only while vip is true, unlock is false and the user is not
     * subscribed; initPageView, onWatchAdClick and onVipUnlockClick all test this same rule.
     */
    private var vip = false
    private var unlock = false
    /**
     * Both are cancelled or destroyed and then nulled in onDestroyView; the native ad is also
     * destroyed when the sheet is dismissed.
     */
    internal var mAnimator: Animator? = null
    internal var mADMNativeAD: AdRequest<*>? = null

    val viewModel by viewModels<WallpaperViewModel>()

    /**
     * Awaits the job before setting the flag, so the page and the sheet only change after that
     * work finishes; initPageView(false) swaps the button visibility without reloading the preview
     * image.
     */
    private fun unlock() {
        lifecycleScope.launch {
            val job = async(block = WallpaperFragmentUnlockJobClosure1x1(this@WallpaperFragment))
            job.await()
            unlock = true
            initPageView(false)
            showBottomSheetDialog(theme)
        }
    }

    /**
     * Non-null only while a sheet exists: the dismiss listener sets it back to null, and the
     * isShowing check in showBottomSheetDialog stops a second sheet from opening over a visible
     * one.
     */
    internal var bottomSheetDialog: BottomSheetDialog? = null
    internal var progressBar: FrameLayout? = null


    /**
     * For request code 111 the page refreshes and the sheet opens whatever resultCode is returned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111) {
            initPageView(false)
            showBottomSheetDialog(theme)
        }
    }

    /**
     * Read once when the fragment is created, with 200 as the default; the same value is shown on
     * the gems button and passed to spendGems.
     */
    private val cost = RemoteConfigRepository.getLong("wallpaper_cost", 200)

    private fun  onSubsEntryClick(){
        Analytics.logEvent("subs_entry", "click")

        val activity  =activity?:return
    }

    private fun  onCoinUnlockClick(){
        Analytics.logEvent("wallpaper" + "_coin", "click", null)

        GemsRepository.instance.spendGems(cost.toInt())
    }

    private fun  onWatchAdClick(){
        // A visible loading spinner means an ad request is already running, so repeated taps are
        // ignored.
        if (binding.includeWatchAd.lvLoading.visibility == View.VISIBLE) return
        if (!isSubscribed() && !unlock && vip) {
            Analytics.logEvent("unlock_ad", "click")

            //  观看广告解锁
            binding.includeWatchAd.tvFreeWithAd.visibility = View.GONE
            binding.includeWatchAd.lvLoading.visibility = View.VISIBLE

            // makes sure the view model is created
            viewModel
            val activity = activity
            // The callbacks read isStopped, which comes from BaseActivity, so any other host ends
            // the request here with the spinner still showing.
            if (activity == null || activity !is BaseActivity<*>) return
            AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(activity, object : RewardCallback() {
                // Set only by onReward; onAdClosed and onAdFailed check it, so an ad closed before
                // its reward unlocks nothing.
                private var isReward = false
                override fun onAdLoaded(unitId: String) {
                    if (activity.isStopped || activity.isFinishing) {
                        // loaded while the screen was away: not shown, and the button can be tapped again
                        binding.includeWatchAd.tvFreeWithAd.visibility = View.VISIBLE
                        binding.includeWatchAd.lvLoading.visibility = View.GONE
                        return
                    }
                    // In ThemeDetailActivity the ad is shown only while the wallpaper selection is
                    // active; otherwise the button is reset so it can be tapped again.
                    if (activity is ThemeDetailActivity) {
                        if (activity.isSelectWallpaper()) {
                            AdStateHolder.instance.getManager()?.adLoader?.showAd(activity, unitId)
                        } else {
                            binding.includeWatchAd.tvFreeWithAd.visibility = View.VISIBLE
                            binding.includeWatchAd.lvLoading.visibility = View.GONE
                        }
                    } else {
                        AdStateHolder.instance.getManager()?.adLoader?.showAd(activity, unitId)
                    }
                }

                // The button is reset before the early return, so it is usable even when the
                // screen has gone. Afterwards another reward ad is requested with a null callback.
                override fun onAdClosed(oid: String) {
                    binding.includeWatchAd.tvFreeWithAd.visibility = View.VISIBLE
                    binding.includeWatchAd.lvLoading.visibility = View.GONE
                    if (activity.isStopped || activity.isFinishing) return
                    if (isReward) {
                        unlock()
                    }

                    AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(activity, null)
                }

                // A failure that arrives after onReward has fired still unlocks.
                override fun onAdFailed(unitId: String) {
                    binding.includeWatchAd.tvFreeWithAd.visibility = View.VISIBLE
                    binding.includeWatchAd.lvLoading.visibility = View.GONE
                    if (activity.isStopped || activity.isFinishing) return
                    if (isReward) {
                        unlock()
                    }

                }

                override fun onReward(unitId: String) {
                    isReward = true
                }

            })

        } else {

            val bundle = Bundle()
            bundle.putString("name", theme.name)
            Analytics.instance.logEvent("wallpaper", "save", bundle)

            showBottomSheetDialog(theme)
        }
    }

    /**
     * Resets the watch-ad button first, in case a request left the spinner showing, then goes
     * through the same unlock path as the ad reward.
     */
    override fun gemsUnlock() {
        binding.includeWatchAd.tvFreeWithAd.visibility = View.VISIBLE
        binding.includeWatchAd.lvLoading.visibility = View.GONE
        unlock()
    }

    /**
     * Handles the install button. In the locked case it only logs; otherwise it logs a save event
     * with the theme name and opens the sheet.
     */
    private fun  onVipUnlockClick(){
        if (vip && !isSubscribed() && !unlock) {
            //  升级解锁
            Analytics.logEvent("subs_entry", "click")
            val activity  =activity?:return
        } else {
            val bundle = Bundle()
            bundle.putString("name", theme.name)
            Analytics.instance.logEvent("wallpaper", "save", bundle)

            showBottomSheetDialog(theme)
        }
    }


    private fun initPageView(isLoadView: Boolean = true) {
        if (vip && !unlock && !isSubscribed()) {
            // 需要解锁
            binding.includeWatchAd.flFreeWithAd.visibility = View.VISIBLE
            binding.layoutUnlock.llUnlock.visibility = View.VISIBLE
            // INVISIBLE rather than GONE, so the install row keeps its space and the layout does
            // not shift when it appears.
            binding.llInstallWallpaper.visibility = View.INVISIBLE
        } else {
            //  不需要解锁
            binding.layoutUnlock.llUnlock.visibility = View.GONE
            binding.includeWatchAd.flFreeWithAd.visibility = View.GONE
            binding.llInstallWallpaper.visibility = View.VISIBLE
        }
        if (isLoadView) {
            context?.let {
                // The preview is decoded at one third of the screen size, for example 360x800 on a
                // 1080x2400 screen, and skips the memory cache.
                val width = ScreenUtils.screenWidth / 3
                val height = ScreenUtils.getScreenHeight() / 3
                Glide.with(it)
                    .load(wallpaperUrl)
                    .centerCrop()
                    .override(width, height)
                    .skipMemoryCache(true)
                    .into(binding.ivPreview)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // The return leaves the let block, so without a Theme argument no flag, URL or view
            // state is set.
            theme = it.getParcelable(THEME) ?: return
            vip = theme.isVip
            wallpaperUrl = viewModel.getWallpaperUrl(theme)
            // The unlock state comes from the view model for this URL, so a wallpaper unlocked
            // earlier opens already unlocked.
            unlock = viewModel.isUnlock(wallpaperUrl)

            binding.layoutUnlock.tvGemsUnlock.setText(cost.toString())

            initPageView()
        }
    }

    override fun initObserves() {

        binding.layoutUnlock.vipUnlock.setOnClickListener {
           onSubsEntryClick()
        }

        binding.layoutUnlock.gemsUnlock.setOnClickListener {
            onCoinUnlockClick()
        }
        // Both the preview image and the watch-ad button lead to onWatchAdClick, which either
        // starts the ad or saves when nothing is locked.
        binding.ivPreview.setOnClickListener {
            onWatchAdClick()
        }
        binding.includeWatchAd.flFreeWithAd.setOnClickListener {
            onWatchAdClick()
        }
        binding.tvInstallWallpaper.setOnClickListener {
          onVipUnlockClick()
        }

        lifecycleScope.launch {
            viewModel.progress.collect(LoadingCollector(this@WallpaperFragment))
        }
        lifecycleScope.launch {
            viewModel.result.collect(SetWallpaperResultCollector(this@WallpaperFragment))
        }

        // On each emission the page is refreshed; a true value also marks the wallpaper unlocked
        // and opens the sheet.
        subscriptionState.onEach { isPurchased ->
            if (isPurchased) {
                unlock = true
                showBottomSheetDialog(theme)
            }
            initPageView(false)
        }.launchIn(lifecycleScope)

    }


    /**
     * The "show" event is logged before the host check, so it is recorded even when no sheet is
     * built because the host is not a ThemeDetailActivity with the wallpaper selection active.
     */
    private fun showBottomSheetDialog(theme: Theme) {
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) return
        Analytics.logEvent("set_wall", "show")

        if (activity is ThemeDetailActivity && (activity as ThemeDetailActivity).isSelectWallpaper()){
            val context = context?:return
            bottomSheetDialog = BaseBottomSheetDialog(context)
            val contentView =
                View.inflate(context, R.layout.dialog_bottom_sheet_set_wallpaper, null)
            bottomSheetDialog?.setContentView(contentView)
            // Clears the default background of the sheet's container view.
            bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(android.R.color.transparent)
            val tvClose = contentView.findViewById<TextView>(R.id.tvClose)
            val tvSetWallpaper = contentView.findViewById<TextView>(R.id.tvSetWallpaper)
            val tvSetScreenlock = contentView.findViewById<TextView>(R.id.tvSetScreenlock)
            val tvSetAll = contentView.findViewById<TextView>(R.id.tvSetAll)
            progressBar = contentView.findViewById(R.id.progressBar)
            val mADMNativeAdContainer = contentView.findViewById<FrameLayout>(R.id.adContainer)
            tvClose.setOnClickListener { bottomSheetDialog?.dismiss() }
            tvSetWallpaper.setOnClickListener {
                Analytics.logEvent("set_home", "click")
                viewModel.setWallpaper(context,theme,WallpaperViewModel.HOME_SCREEN)
            }

            // Below Android 7.0 (API 24) only the home-screen option is offered.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                tvSetScreenlock.visibility = View.GONE
                tvSetAll.visibility = View.GONE
            }
            tvSetScreenlock.setOnClickListener {
                Analytics.logEvent("set_lock", "click")
                viewModel.setWallpaper(context,theme,WallpaperViewModel.SCREEN_LOCK)
            }
            tvSetAll.setOnClickListener {
                Analytics.logEvent("set_all", "click")
                viewModel.setWallpaper(context,theme,WallpaperViewModel.ALL)
            }

            progressBar?.setOnClickListener {
                //  swallows clicks so they don't reach the views below
            }

            // A native ad is requested each time the sheet is shown. On dismiss it is destroyed
            // and the container emptied; the try block stops a failure there from skipping the
            // reset of bottomSheetDialog that follows.
            bottomSheetDialog?.setOnShowListener {
                loadNativeAd(mADMNativeAdContainer)
            }
            bottomSheetDialog?.setOnDismissListener {
                try {
                    mADMNativeAD?.destroy()
                    mADMNativeAdContainer.removeAllViews()
                } catch (e: Exception) {
                }
                bottomSheetDialog = null

                Analytics.logEvent("set_wall", "close")

            }
            bottomSheetDialog?.show()
        }
    }




    /**
     * Requests the "detailNative" placement into the given frame, passing the frame and this
     * fragment to the listener; nothing happens when no ad manager is available.
     */
    private fun loadNativeAd(frame: FrameLayout) {
        AdStateHolder.instance.getManager()?.nativeLoader?.loadNativeAd(
            frame.context,
            "detailNative",
            AdLoadListener(frame, this)
        )
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentWallpaperBinding {
        return FragmentWallpaperBinding.inflate(inflater, container, false)
    }

    override val source = "theme_detail"

    /**
     * The Glide request is cleared, any running animator cancelled and the native ad destroyed
     * while the binding is still reachable, before super.onDestroyView runs.
     */
    override fun onDestroyView() {
        try {
            Glide.with(binding.ivPreview.context).clear(binding.ivPreview)
        } catch (e: Exception) {
        }
        if (mAnimator != null && mAnimator!!.isRunning) mAnimator!!.cancel()
        mAnimator = null
        if (mADMNativeAD != null) mADMNativeAD!!.destroy()
        mADMNativeAD = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Argument key under which initView expects the Theme parcelable.
         */
        const val THEME = "theme"
    }
}
