/*
 * Shows a gems screen that lists two purchasable packs under a bonus header, then free ways to
 * earn coins: a daily gift, a watch-video item and, when present, a share item. On open it builds
 * the RecyclerView adapter from four view models, loads the free items concurrently and starts ad
 * loading. Separately, initObserves collects purchase, ownership, daily-gift and video-reward
 * flows through collector classes that call back into this activity's internal methods. Three
 * dialogs live in nullable fields and are torn down together by dismissGemsDialog; closing the
 * daily gift dialog leads either to the notify dialog or to an interstitial ad.
 */
package activity

import adapter.GemsCenterAdapter
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.GemsBaseActivity
import billing.SkuConfig
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.shortcut.common.utils.decodeBoolFlag
import com.dranetix.shortcut.shortcut.databinding.ActivityGemsCenterBinding
import com.xm.play.billing.Billing
import dialog.AlertDialogs
import model.GemsItems
import tracking.Analytics
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import repository.GemsRepository
import viewmodel.GemsAdViewModel
import viewmodel.GemsDailyGiftViewModel
import viewmodel.GemsPurchaseViewModel
import viewmodel.GemsShareViewModel
import viewmodel.GemsWatchVideoViewModel

class GemsCenterActivity : GemsBaseActivity<ActivityGemsCenterBinding>() {


    override val source = "gems"


    private val adViewModel: GemsAdViewModel by viewModels()

    /**
     * Internal rather than private because the adapter and the collector and closure classes,
     * which receive this activity, reach these view models.
     */
    internal val dailyGiftViewModel: GemsDailyGiftViewModel by viewModels()
    internal val watchVideoViewModel: GemsWatchVideoViewModel by viewModels()
    internal val shareViewModel: GemsShareViewModel by viewModels()
    internal val purchaseViewModel: GemsPurchaseViewModel by viewModels()


    /**
     * Internal, unlike the other two dialog fields, so code outside this class can set it; this
     * class only reads it in setWatchVideoUi and clears it in dismissGemsDialog.
     */
    internal var watchVideoDialog: AlertDialogs? = null
    private var dailyGiftDialog: AlertDialogs? = null
    private var notifyDialog: AlertDialogs? = null

    /**
     * Nulling each field after dismissing it makes the next show call build a fresh dialog instead
     * of reusing a dismissed one.
     */
    internal fun dismissGemsDialog() {
        watchVideoDialog?.dismiss()
        watchVideoDialog = null
        dailyGiftDialog?.dismiss()
        dailyGiftDialog = null
        notifyDialog?.dismiss()
        notifyDialog = null
    }

    override fun initView(savedInstanceState: Bundle?) {
        Analytics.logEvent("coin_task", "show")
        binding.ivClose.setOnClickListener { finish() }
        initAdapter()
        initData()
        loadAd()
    }


    lateinit var gemsCenterAdapter: GemsCenterAdapter

    private fun initAdapter() {
        gemsCenterAdapter = GemsCenterAdapter(
            watchVideoViewModel, shareViewModel, purchaseViewModel, dailyGiftViewModel
        )
        binding.rvTask.layoutManager = LinearLayoutManager(this)
        binding.rvTask.adapter = gemsCenterAdapter
        // With no item animator, the notifyItemChanged call in refreshVideoItem redraws the row in
        // place with no change animation.
        binding.rvTask.itemAnimator = null
    }

    private fun initData() {
        lifecycleScope.launch {
            // The three blocks run concurrently in lifecycleScope, and setData runs once all of
            // them have finished. If any block throws, its await rethrows, this coroutine fails
            // and no list is set.
            val videoDeferred = async(block = GemsCenterActivityInitDataWatchVideoJobClosure1x1(this@GemsCenterActivity))
            val shareDeferred = async(block = GemsCenterActivityInitDataShareJobClosure1x1(this@GemsCenterActivity))
            val dailyGiftDeferred = async(
                block = GemsCenterActivityInitDataDailyGiftJobClosure1x1(this@GemsCenterActivity)
            )
            val videoItem = videoDeferred.await()
            val coinsItem = shareDeferred.await()
            val dailyGiftResult = dailyGiftDeferred.await()
            setData(
                videoItem,
                coinsItem,
                dailyGiftResult,
                purchaseViewModel.getData(0),
                purchaseViewModel.getData(1)
            )
        }
    }
    private fun loadAd() {
        lifecycleScope.launch {
            adViewModel.loadAd(binding.flAd)
            // shown on open: loaded, then shown
            AdStateHolder.instance.getManager()?.interstitial?.load(
                this@GemsCenterActivity, "detailInterstitial",
                GemsDailyGiftViewModel.InterstitialSlotCallback(this@GemsCenterActivity)
            )
            // Preloads the unlock reward ad with a null callback, so nothing here reacts when
            // loading finishes.
            AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(this@GemsCenterActivity, null)
        }
    }

    internal fun showWatchVideoDialog() {
        lifecycleScope.launch(block = GemsCenterActivityShowWatchVideoDialogClosure(this))
    }

    private fun setData(
        videoItem: GemsItems.VideoItem,
        coinsItem: GemsItems.CoinsItem?,
        dailyGiftResult: GemsItems.DailyGiftResult,
        firstPackItem: GemsItems.GemsPurchaseItem,
        secondPackItem: GemsItems.GemsPurchaseItem
    ) {
        // Order example: with a share item the list holds 7 entries: header, pack 0, pack 1,
        // header, daily gift, video, share. With a null coinsItem it holds 6.
        val list: MutableList<Any> = mutableListOf()
        list.add(GemsItems.HeaderItem(getString(R.string.bonus)))
        list.add(firstPackItem)
        list.add(secondPackItem)
        list.add(GemsItems.HeaderItem(getString(R.string.get_coins_for_free)))

        list.add(dailyGiftResult)
        list.add(videoItem)
        coinsItem?.let { list.add(coinsItem) }
        gemsCenterAdapter.setList(list)
    }

    /**
     * Changes only the first VideoItem. The return inside the inline forEachIndexed exits the
     * whole method. An empty list or a list with no video item leaves everything unchanged.
     */
    internal fun refreshVideoItem(count: Int) {
        val list = gemsCenterAdapter.data
        if (list.isEmpty()) return
        list.forEachIndexed { index, item ->
            if (item is GemsItems.VideoItem) {
                item.count = count
                gemsCenterAdapter.notifyItemChanged(index)
                return
            }
        }
    }


    /**
     * Title example: earn 30, coins 50 gives "30", and earn 0, coins 50 gives "40". If
     * watchVideoDialog is null or a view is missing, the cast throws and the empty catch leaves
     * the dialog as it was.
     */
    internal fun setWatchVideoUi(earn: Int, coins: Int) {
        try {
            (watchVideoDialog?.getView(R.id.content) as TextView).text =
                String.format(getString(R.string.gems_dialog_watch_ad_earn_coins), coins.toString())

            // Without an earn value the title shows the coins minus 10
            (watchVideoDialog?.getView(R.id.tvTitle) as TextView).text =
                String.format(
                    getString(R.string.gems_dialog_earn_coins),
                    earn.takeIf { it != 0 }?.toString() ?: "${coins - 10}"
                )
        } catch (e: Exception) {

        }
    }

    /**
     * A dialog that is already showing is left alone. The content text is set only when the dialog
     * is first built, so reusing a dialog that is still held keeps the earlier giftCount.
     */
    internal fun showDailyGiftDialog(giftCount: Int) {
        if (dailyGiftDialog?.isShowing == true) {
            return
        }
        if (dailyGiftDialog == null) {
            dailyGiftDialog = AlertDialogs.AlertDialogBuilder(this).apply {
                cancelable = false
                dismissOnTouchOutside = true
                setLayout(R.layout.dialog_gems_daily_gift)
                themeResId = R.style.Dialog

                width = ScreenUtils.screenWidth
                height = ScreenUtils.getScreenHeight()
                setClickListener(R.id.ok) {
                    dismissGemsDialog()
                    Analytics.logEvent("task_dailypop", "ok")
                }

                setClickListener(R.id.ivClose) {
                    dismissGemsDialog()
                }
            }.build()

            try {
                (dailyGiftDialog!!.getView(R.id.content) as TextView).text =
                    String.format(getString(R.string.gems_dialog_earn_coins), giftCount.toString())
            } catch (e: Exception) {

            }
        }

        Analytics.logEvent("task_dailypop", "show")
        // The listener is set again on every call and replaces the earlier one. On the
        // first-completion path the interstitial is deferred to the notify dialog's own dismiss
        // listener, so both paths end by asking dailyGiftViewModel to show it.
        dailyGiftDialog?.setOnDismissListener {
            if (dailyGiftViewModel.isFirstComplete()) {
                decodeBoolFlag(GemsDailyGiftViewModel.GEMS_DAILY_FIRST, false)
                showNotifyDialog()
            } else {
                dailyGiftViewModel.showInterstitialAd(this)
            }
            Analytics.logEvent("task_dailypop", "close")
        }
        dailyGiftDialog?.show()
    }

    private fun showNotifyDialog() {
        if (notifyDialog?.isShowing == true) {
            return
        }
        if (notifyDialog == null) {
            notifyDialog = AlertDialogs.AlertDialogBuilder(this).apply {
                cancelable = false
                dismissOnTouchOutside = true
                setLayout(R.layout.dialog_gems_notify)
                themeResId = R.style.Dialog

                width = ScreenUtils.screenWidth
                // The height comes from the system display metrics, while the daily gift dialog
                // uses ScreenUtils.getScreenHeight().
                height = Resources.getSystem().displayMetrics.heightPixels
                setClickListener(R.id.ok) {
                    // Notifications are enabled before the dismiss, so the dismiss listener runs
                    // after the repository call.
                    GemsRepository.instance.enableNotify()
                    dismissGemsDialog()
                    Analytics.logEvent("task_remindpop", "ok")
                }

                setClickListener(R.id.ivClose) {
                    dismissGemsDialog()
                }
            }.build()
        }
        notifyDialog?.setOnDismissListener {
            dailyGiftViewModel.showInterstitialAd(this)
            Analytics.logEvent("task_remindpop", "close")
        }
        Analytics.logEvent("task_remindpop", "show")
        notifyDialog?.show()
    }

    /**
     * Each collect suspends for as long as its flow runs, so every flow gets its own coroutine. In
     * a single coroutine, the first collect would block all the others. All five are cancelled
     * with lifecycleScope.
     */
    override fun initObserves() {
        lifecycleScope.launch {
            purchaseViewModel.proceedPurchaseFlow
                .collect(GemsCenterActivityBuySkuCollector(this@GemsCenterActivity))
        }
        lifecycleScope.launch {
            // Indexes 0 and 1 match the pack order used by purchaseViewModel.getData(0) and
            // getData(1) in initData.
            Billing.billingRepository.isPurchased(SkuConfig.gemsSkuIds[0])
                .collect(GemsCenterActivityFirstPackPurchasedCollector(this@GemsCenterActivity))
        }
        lifecycleScope.launch {
            Billing.billingRepository.isPurchased(SkuConfig.gemsSkuIds[1])
                .collect(GemsCenterActivitySecondPackPurchasedCollector(this@GemsCenterActivity))
        }
        lifecycleScope.launch {
            dailyGiftViewModel.showDialog
                .collect(GemsCenterActivityDailyGiftDialogCollector(this@GemsCenterActivity))
        }
        lifecycleScope.launch {
            watchVideoViewModel.isReward().collect(GemsCenterActivityVideoRewardCollector(this@GemsCenterActivity))
        }
    }

    /**
     * Dialogs are dismissed before super.onDestroy so no dialog window outlives the activity.
     */
    override fun onDestroy() {
        dismissGemsDialog()
        Analytics.logEvent("task", "close")
        super.onDestroy()
    }

    override fun getViewBinding() = ActivityGemsCenterBinding.inflate(layoutInflater)

    companion object {
        const val SOURCE = "source"
        const val SOURCE_HOME = "home"
        const val SOURCE_THEME_DETAIL = "theme_detail"
        const val SOURCE_ICON_DETAIL = "icon_detail"
        // Callers pass one of the SOURCE_* constants. It travels in the intent extra keyed by
        // SOURCE.
        fun start(context: Activity, source: String) {
            val starter = Intent(context, GemsCenterActivity::class.java)
            starter.putExtra(SOURCE, source)
            context.startActivity(starter)
        }
    }
}
