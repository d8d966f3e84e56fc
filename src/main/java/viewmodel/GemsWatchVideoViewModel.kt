package viewmodel

import activity.GemsCenterActivity
import adapter.GemsCenterAdapter
import ads.mediation.RewardCallback
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import tracking.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.GemsItems
import repository.GemsRepository
import repository.IGemsRepository

/**
 * Watch a rewarded video for gems: each video of the day gives 10 gems more than the one before, up to
 * getTaskAdCount(); no more than the reward limit a day.
 */
class GemsWatchVideoViewModel : ViewModel() {

    var gemsRepository: IGemsRepository = GemsRepository.instance

    private val _isReward = MutableSharedFlow<Boolean>()

    /** true once a video was watched to its reward (already counted), false when none could be shown. */
    fun isReward(): Flow<Boolean> = _isReward.asSharedFlow()

    /**
     * Gems of the video after `watched` ones today. With task count 50 and limit 5: watched 0
     * gives 50 - 10*4 = 10, watched 1 gives 20, watched 4 (the last) gives 50.
     */
    private fun videoGems(watched: Int) =
        gemsRepository.getTaskAdCount() - 10 * (gemsRepository.getRewardLimit() - watched - 1)

    suspend fun getData(): GemsItems.VideoItem = withContext(Dispatchers.IO) {
        val item = GemsItems.VideoItem()
        item.count = videoGems(gemsRepository.getRewardCount())
        item
    }

    /** The gems of the video just rewarded. */
    suspend fun getGems(): Int = withContext(Dispatchers.IO) {
        // claimAdReward has already raised the count, so the video just rewarded is count - 1.
        videoGems(gemsRepository.getRewardCount() - 1)
    }

    fun loadRewardAd(activity: GemsCenterActivity) {
        // At the limit no ad is requested; observers receive false at once.
        if (gemsRepository.getRewardCount() >= gemsRepository.getRewardLimit()) {
            viewModelScope.launch { _isReward.emit(false) }
            return
        }
        AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(activity, RewardAdCallback(activity))
    }

    inner class RewardAdCallback(private val activity: GemsCenterActivity) : RewardCallback() {
        override fun onAdLoaded(unitId: String?) {
            // Shown as soon as it loads.
            AdStateHolder.instance.getManager()?.adLoader?.showAd(activity, unitId)
        }

        override fun onAdFailed(unitId: String?) {
            viewModelScope.launch { _isReward.emit(false) }
        }

        override fun onReward(unitId: String) {
            // Claimed before true is emitted, so a reader reacting to it sees the raised count.
            gemsRepository.claimAdReward()
            viewModelScope.launch { _isReward.emit(true) }
        }
    }

    fun convert(holder: BaseViewHolder, data: GemsItems.VideoItem, adapter: GemsCenterAdapter) {
        val context = holder.itemView.context
        holder.setText(R.id.tvContent, context.getString(R.string.gems_dialog_watch_ad_earn_coins, data.count.toString()))
        holder.setText(R.id.tvGems, data.count.toString())
        holder.setGone(R.id.rlProgress, true)
        holder.getView<View>(R.id.btnGems).setOnClickListener {
            Analytics.logEvent("task_ad", "click")
            // Throws ClassCastException if the row is bound outside a GemsCenterActivity.
            loadRewardAd(context as GemsCenterActivity)
        }
    }
}
