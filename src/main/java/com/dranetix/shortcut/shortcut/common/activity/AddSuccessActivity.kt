/*
 * Shows a result screen after a wallpaper, icon or widget has been applied or saved, chosen by the
 * "source" extra that the companion start helpers put in the launching Intent. initView first
 * fills the preview from those extras, then requests a native ad into the ad container and may
 * show an interstitial on entry. A nested callback fills the container once the native ad loads,
 * and keeps that ad and a pulse animator in activity fields. onBackPressed and onDestroy cancel
 * the animator and release the ad, and back navigation may show a second interstitial.
 */
package com.dranetix.shortcut.shortcut.common.activity

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton

import com.bumptech.glide.Glide
import com.dranetix.shortcut.shortcut.MainActivity
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.icons.fragment.RateDialogFragment
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.shortcut.common.config.RemoteConfigRepository
import com.dranetix.shortcut.shortcut.common.utils.ActivityTracker
import com.dranetix.shortcut.shortcut.common.utils.AnimatorUtils
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.shortcut.common.utils.decodeBoolFlag
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import com.dranetix.shortcut.shortcut.common.utils.getInt
import com.dranetix.shortcut.shortcut.common.widget.WrapperLinearLayoutManager
import com.dranetix.shortcut.shortcut.databinding.ActivityAddSuccessBinding
import com.dranetix.shortcut.widget.adapter.WidgetAdapter
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize

import ad.loader.AdRequest
import ad.loader.AdSourceConfig

import ads.core.AdCallback
import tracking.Analytics

class AddSuccessActivity : BaseActivity<ActivityAddSuccessBinding>() {
    /**
     * Read from the GOTOMAIN extra; when true, back navigation starts MainActivity instead of
     * finishing.
     */
    private var gotoMain = false
    /**
     * Keeps WALL until initPreview overwrites it, and prefixes the analytics event names for show
     * and back.
     */
    var source: String = WALL
    /**
     * Current native ad, kept so it can be destroyed when a newer one loads or the activity is
     * destroyed.
     */
    var mADMNativeAD: AdRequest<*>? = null
    private var mAnimator: Animator? = null
    /**
     * Percent chances (remote config, default 50) that an interstitial is attempted on entry and
     * on back; see loadInterstitialAd for how they are compared.
     */
    private val enterProbability = RemoteConfigRepository.getLong("resultEnter_inter_show", 50L)
    private val backProbability = RemoteConfigRepository.getLong("resultBack_inter_show", 50L)

 
    /**
     * With no extras nothing is shown. A non-empty url selects the wallpaper or icon image
     * preview, an empty url with ICON plays the Lottie animation, and anything else takes the
     * widget branch. A non-empty url with any other source only logs the show event.
     */
    private fun initPreview() {
        val intent = getIntent()
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // Bundle.getString with a default also returns "widget" when the key maps to null,
                // which covers startWithImage being called with a null source.
                source = bundle.getString(SOURCE, "widget")
                gotoMain = bundle.getBoolean(GOTOMAIN)
                val url = bundle.getString(IMG_URL)
                Analytics.logEvent(source + "_result", "show")
                if (!TextUtils.isEmpty(url)) {
                    if (source == WALL) {
                        // The "show_rate_guide" flag is set right after the dialog is shown, so
                        // the rate dialog appears at most once across the wallpaper and widget
                        // branches together.
                        val showRate: Boolean = getBoolean("show_rate_guide", false)
                        if (!showRate) {
                            val rateDialogFragment = RateDialogFragment()
                            rateDialogFragment.showDialog(getSupportFragmentManager(),"rate")
                            decodeBoolFlag("show_rate_guide",true)
                        }
                        binding.tvSuccess.setText(this.getString(R.string.set_up_successfully))
                        // Glide decodes the image at a quarter of the screen size and skips the
                        // memory cache, so the small preview does not hold a full-size bitmap.
                        var width = ScreenUtils.screenWidth / 4
                        var height = ScreenUtils.getScreenHeight() / 4
                        Glide.with(this).load(url)
                            .centerCrop()
                            .override(width, height)
                            .skipMemoryCache(true)
                            .into(binding.ivWallpaper)
                    } else if (source == ICON) {
                        binding.tvSuccess.setText(this.getString(R.string.install_successfully))
                        Glide.with(this).load(url)
                            .centerCrop().skipMemoryCache(true)
                            .into(binding.ivIcon)
                    }
                } else if (ICON == source) {
                    try {
                        binding.tvSuccess.setText(this.getString(R.string.install_successfully))
                        binding.lottieSuccess.setAnimation("add_success.json")
                        binding.lottieSuccess.playAnimation()
                    } catch (_: Exception) {
                    }
                    binding.lottieSuccess.visibility = View.VISIBLE
                } else {
                    // Without a WidgetInfo, the list stays hidden but the saved text and the rate
                    // check still run.
                    val widgetInfo = bundle.getParcelable(WIDGET) as WidgetInfo?
                    var size = bundle.getInt(SIZE, 1)
                    if (widgetInfo != null) {
                        val adapter by lazy {
                            WidgetAdapter(getWidgetSize(size), "unlock_dialog")
                        }
                        adapter.setList(mutableListOf(widgetInfo))
                        binding.rvWidget.setHasFixedSize(true)
                        binding.rvWidget.setAdapter(adapter)
                        binding.rvWidget.setLayoutManager(
                            WrapperLinearLayoutManager(this)
                        )
                        binding.tvSuccess.setPadding(0, ScreenUtils.dpToPx(5), 0, 0)
                        binding.rvWidget.setVisibility(View.VISIBLE)
                    }
                    binding.tvSuccess.setText(this.getString(R.string.save_successfully))
                    val count = getInt("widget_save_success",0)
                    // The rate dialog needs at least two recorded widget saves and a not-yet-shown
                    // guide. For example, a count of 1 skips it and a count of 2 shows it once.
                    if (count >= 2 && !getBoolean("show_rate_guide",false)) {
                        // 弹出评论弹窗
                        val rateDialogFragment = RateDialogFragment()
                        rateDialogFragment.showDialog(getSupportFragmentManager(),"rate")
                        decodeBoolFlag("show_rate_guide",true)
                    }
                }
            }
        }
    }

    private fun loadInterstitialAd(enter: Boolean) {
        // random() on 0..100 yields 101 values, so a probability of 50 passes for 0..49, a chance
        // of 50 in 101. A probability of 0 never passes.
        val load = (0..100).random() < if (enter) enterProbability else backProbability
        if (load) {
            val manager = AdStateHolder.instance.getManager()
            val isReady = manager?.interstitial?.isReady("detailInterstitial") ?: false
            if (isReady) {
                // The ad is shown on whatever activity the tracker reports as current; with none,
                // nothing is shown or reloaded.
                val activity = ActivityTracker.currentActivity?.get() ?: return
                AdStateHolder.instance.getManager()?.interstitial?.show(activity, "detailInterstitial")
                // Loads the slot again right after showing, so the next roll can find a ready ad.
                AdStateHolder.instance.getManager()?.interstitial?.load(activity, "detailInterstitial", null)
            }
        }
    }

 
    /**
     * The callback holds the container and this activity so it can fill the view later.
     */
    private fun loadNativeAd(layout: FrameLayout) {
        val manager = AdStateHolder.instance.getManager()
        manager?.nativeLoader?.loadNativeAd(
            layout.context, "detailNative",
            NativeAdListener(layout, this)
        )
    }

    private class NativeAdListener(
        private val layout: FrameLayout,
        private val activity: AddSuccessActivity
    ) : AdCallback() {
        override fun onAdLoaded(slotId: String) {
            // 检查Activity状态，避免在错误状态下操作
            if (activity.isFinishing || activity.isStopped) {
                return
            }
            
            // 销毁旧广告
            activity.mADMNativeAD?.destroy()
            
            // The container is emptied before the ready ad is fetched, so if no ad is ready it
            // stays empty with its visibility unchanged.
            layout.removeAllViews()
            val manager = AdStateHolder.instance.getManager()
            val ad = manager?.nativeLoader?.getReadyAd(slotId)
            if (ad != null) {
                activity.mADMNativeAD = ad
                if (activity.mADMNativeAD == null) {
                    layout.visibility = View.GONE
                } else {
                    // Both configs share the same view ids and differ only in layout and source
                    // name, so the code below can find the button whichever layout is used.
                    val admobConfig = AdSourceConfig(
                        AdSourceConfig.Builder(R.layout.ad_native_admob_go_top).apply {
                            adSource = "admob"
                            mediaViewId = R.id.media_view
                            buttonId = R.id.ad_button
                            iconId = R.id.ad_icon
                            titleId = R.id.ad_title
                            descId = R.id.ad_desc
                        }
                    )
                    
                    val applovinConfig = AdSourceConfig(
                        AdSourceConfig.Builder(R.layout.ad_native_applovin_go_top).apply {
                            adSource = "applovin"
                            mediaViewId = R.id.media_view
                            buttonId = R.id.ad_button
                            iconId = R.id.ad_icon
                            titleId = R.id.ad_title
                            descId = R.id.ad_desc
                        }
                    )
                    
                    val adConfigs = arrayListOf(admobConfig, applovinConfig)
                    // 使用广告管理器显示广告
                    AdStateHolder.instance.getManager()?.nativeLoader?.showAd(layout.context, ad, layout, adConfigs)
                    // The button is looked up only after showAd has put the ad layout into the
                    // container. The pulse animator is stored so back navigation and onDestroy can
                    // cancel it.
                    val button = layout.findViewById<AppCompatButton>(R.id.ad_button)
                    button.text = "GO"
                    activity.mAnimator = AnimatorUtils.createPulse(button)
                    activity.mAnimator?.start()
                    
                    layout.visibility = View.VISIBLE
                }
                // 继续加载广告
                AdStateHolder.instance.getManager()?.nativeLoader?.loadNativeAd(layout.context, slotId, null)
            }
        }

        /**
         * A failed load hides the container so no empty space is left.
         */
        override fun onAdFailed(slotId: String) {
            layout.visibility = View.GONE
        }
    }

    /**
     * Maps a stored ordinal back to the enum, and any value that matches no ordinal falls back to
     * LARGE. For example, 7 gives LARGE.
     */
    fun getWidgetSize(size: Int): WidgetSize {
        return when (size) {
            WidgetSize.SMALL.ordinal -> WidgetSize.SMALL
            WidgetSize.MEDIUM.ordinal -> WidgetSize.MEDIUM
            WidgetSize.LARGE.ordinal -> WidgetSize.LARGE
            else -> WidgetSize.LARGE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // initPreview runs first because it sets source, which later analytics events use.
        initPreview()
        loadNativeAd(binding.adContainer)
        binding.btnOK.setOnClickListener { onBackPressed() }
        binding.ivBack.setOnClickListener { onBackPressed() }
        loadInterstitialAd(true)
    }

    override fun initObserves() {

    }

    /**
     * The animator is cancelled before leaving so it does not keep running on a button that is no
     * longer on screen. When gotoMain is true, MainActivity is started without calling finish or
     * the superclass method.
     */
    override fun onBackPressed() {
        if (mAnimator != null && mAnimator!!.isRunning()) {
            mAnimator!!.cancel()
        }
        mAnimator = null
        Analytics.logEvent(source + "_result", "back")
        if (gotoMain) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            finish()
        }
        // The back interstitial is rolled after navigation has been started, using the back
        // probability.
        loadInterstitialAd(false)
    }
 
    override fun getViewBinding(): ActivityAddSuccessBinding {
        return ActivityAddSuccessBinding.inflate(getLayoutInflater())
    }

    override fun onDestroy() {
        // Exceptions during cleanup are swallowed so super.onDestroy always runs, and the finally
        // block always drops the ad reference.
        try {
            if (mAnimator != null && mAnimator!!.isRunning()) {
                mAnimator!!.cancel()
            }
            mAnimator = null

            // 销毁广告对象
            mADMNativeAD?.destroy()

            // 移除广告容器中的所有view
            binding.adContainer.removeAllViews()

        } catch (_: Exception) {
        } finally {
            mADMNativeAD = null
        }
        super.onDestroy()
    }

    companion object {
        const val WIDGET: String = "widget"
        const val ICON = "icon"
        const val WALL = "wall"
        const val EDIT_WIDGET: String = "edit_widget"
        const val GOTOMAIN = "gotoMain"
        const val SIZE = "size"
        private const val SOURCE = "source"
        private const val IMG_URL = "img_url"

        /**
         * An empty or null source is stored as "widget", which sends initPreview into the widget
         * branch because no image url is put in the extras.
         */
        fun start(
            activity: Activity,
            widgetInfo: WidgetInfo?,
            size: Int,
            source: String? = null,
            gotoMain: Boolean = false
        ) {
            val intent = Intent(activity, AddSuccessActivity::class.java)
            intent.putExtra(
                SOURCE,
                if (TextUtils.isEmpty(source)) "widget" else source
            )
            intent.putExtra(GOTOMAIN, gotoMain)
            intent.putExtra(WIDGET, widgetInfo)
            intent.putExtra(SIZE, size)
            activity.startActivity(intent)
        }

        /**
         * The url extra is added only when non-null. The activity must not be null, since it is
         * dereferenced with !! when starting.
         */
        fun startWithImage(activity: Activity?, source: String?, url: String?) {
            val intent = Intent(activity, AddSuccessActivity::class.java)
            intent.putExtra(SOURCE, source)
            if (url != null) {
                intent.putExtra(IMG_URL, url)
            }
            activity!!.startActivity(intent)
        }
    }
}
