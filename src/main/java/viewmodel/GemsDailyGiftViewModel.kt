/*
 * Drives the once-a-day gems gift row. getData works out on a background thread whether the gift
 * was already claimed today and how many gems it grants, and convert binds that result to a list
 * item. A click grants the gems, stores the click time under TASK_DAILY, marks the item as
 * claimed, redraws it and emits the amount on showDialog. The same key names both the stored click
 * time and the remote config value for the gem count. showInterstitialAd separately loads and then
 * shows a full-screen ad for the "detailInterstitial" slot.
 */
package viewmodel

import activity.GemsCenterActivity
import adapter.GemsCenterAdapter
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.config.RemoteConfigRepository
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import com.dranetix.shortcut.shortcut.common.utils.getLong
import com.dranetix.shortcut.shortcut.common.utils.mmkvHolder
import com.dranetix.shortcut.shortcut.common.utils.removeKey
import model.GemsItems
import java.text.Format
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.core.AdCallback
import tracking.Analytics
import repository.IGemsRepository
import repository.GemsRepository

class GemsDailyGiftViewModel : ViewModel() {

    companion object {
        const val TASK_DAILY = "task_gift"

        const val GEMS_DAILY_FIRST = "gems_daily_first"
    }

    /**
     * Created with no replay, so an amount emitted while nothing is collecting is not delivered
     * later.
     */
    private val _showDialog = MutableSharedFlow<Int>()
    val showDialog: SharedFlow<Int>
        get() = _showDialog.asSharedFlow()


    /**
     * Declared as a var so another IGemsRepository can be put in place; saveGems grants gems
     * through it.
     */
    var gemsRepository: IGemsRepository = GemsRepository.instance

    suspend fun getData(): GemsItems.DailyGiftResult {
        return withContext(Dispatchers.IO) {
            val result = GemsItems.DailyGiftResult()

            val clickTime = getClickTime()

            val format: Format = SimpleDateFormat("yyyy-MM-dd")
            // The gift counts as claimed today only when the stored click time and the current
            // time format to the same local-date string. A click on an earlier day gives a
            // different string, so endTime becomes -1 and the stored time is removed.
            if (clickTime >= 0) {
                val nowFormat = format.format(System.currentTimeMillis())
                val clickFormat = format.format(clickTime)
                if (nowFormat == clickFormat) {
                    // Any endTime of zero or more makes convert disable the button.
                    result.endTime = System.currentTimeMillis()
                } else {
                    result.endTime = -1
                    removeKey(TASK_DAILY)
                }
            } else {
                result.endTime = -1
                removeKey(TASK_DAILY)
            }

            val gems = RemoteConfigRepository.getStringOrNull(TASK_DAILY)
            // Falls back to 100 gems when remote config has no value for the key.
            result.gems = if (gems == null) 100 else gems.toInt()
            return@withContext result
        }
    }

    fun saveClickTime() {
        val endTime = System.currentTimeMillis()
        try {
            mmkvHolder.getMmkv()?.encode(TASK_DAILY, endTime)
        } catch (e: Throwable) {
            // storage failures are ignored
        }
    }

    fun getClickTime() = getLong(TASK_DAILY)

    /**
     * Defaults to true when the flag was never stored.
     */
    fun isFirstComplete() = getBoolean(GEMS_DAILY_FIRST, true)

    fun saveGems(gems: Int) {
        gemsRepository.grantGems(gems)
    }

    fun showInterstitialAd(context: GemsCenterActivity) {
        AdStateHolder.instance.getManager()?.interstitial?.load(
            context,
            slotId = "detailInterstitial",
            InterstitialSlotCallback(context)
        )
    }

    class InterstitialSlotCallback(val activity: GemsCenterActivity) :
        AdCallback() {

        /**
         * Shows the ad as soon as the loader reports that the slot is ready.
         */
        override fun onAdLoaded(slotId: String) {
            AdStateHolder.instance.getManager()?.interstitial?.show(
                activity,
                slotId
            )
        }
    }

    fun convert(
        holder: BaseViewHolder,
        data: GemsItems.DailyGiftResult,
        adapter: GemsCenterAdapter
    ) {
        holder.setImageResource(R.id.ivIcon, R.drawable.ic_gems_gift)
        holder.setText(R.id.tvContent, R.string.gems_daily_gift)
        val button = holder.getView<View>(R.id.btnGems)
        val tvGems = holder.getView<TextView>(R.id.tvGems)
        // An endTime below zero is the only state in which the gift can be claimed.
        button.isClickable = data.endTime < 0
        button.isEnabled = data.endTime < 0
        tvGems.text = data.gems.toString()
        button.setOnClickListener {
            saveGems(data.gems)
            saveClickTime()

            // 24 hours in milliseconds
            data.endTime = 86400000L

            // The rebind sees the positive endTime and disables the button, so the same row cannot
            // be claimed twice.
            adapter.notifyItemChanged(holder.layoutPosition)

            // emit is a suspending call, so it is launched in viewModelScope instead of running
            // directly in the click handler.
            viewModelScope.launch {
                _showDialog.emit(data.gems)
            }

            // The event name is built as "task_daily" and logged with the action "click".
            Analytics.logEvent("task_" + "daily", "click")
        }

    }
}
