/*
 * Offers a share task limited to three shares per calendar day, with a gem reward for each share.
 * getData compares the stored first-share time with today's date. A missing time or a different
 * day resets the count to 3 and clears both keys; on the same day it returns the stored count, or
 * null once that count reaches 0. convert decrements the count on each click and records the time
 * on the day's first click. It then grants gems, saves the count and opens a share chooser,
 * removing the row once the count hits 0.
 */
package viewmodel

import adapter.GemsCenterAdapter
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.config.RemoteConfigRepository
import com.dranetix.shortcut.shortcut.common.utils.getInt
import com.dranetix.shortcut.shortcut.common.utils.getLong
import com.dranetix.shortcut.shortcut.common.utils.mmkvHolder
import com.dranetix.shortcut.shortcut.common.utils.putInt
import com.dranetix.shortcut.shortcut.common.utils.removeKey
import java.text.Format
import java.text.SimpleDateFormat
import tracking.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.GemsItems
import repository.IGemsRepository
import repository.GemsRepository

class GemsShareViewModel : ViewModel() {

    companion object {
        /**
         * Key for the epoch millis of the day's first share, written by saveShareTime and read
         * back by getShareTime.
         */
        const val TASK_SHARE_TIME = "task_share_time"
    }

    /**
     * saveGems grants gems through whatever repository is assigned here.
     */
    var gemsRepository: IGemsRepository = GemsRepository.instance
    /**
     * Serves both as the storage key for the remaining count and as the remote config key for gems
     * per share.
     */
    private val TASK_SHARE = "task_share"

    fun convert(holder: BaseViewHolder, data: GemsItems.CoinsItem, adapter: GemsCenterAdapter) {
        holder.setImageResource(R.id.ivIcon, R.drawable.ic_gems_share)
        holder.setText(R.id.tvContent, R.string.gems_share)
        holder.setText(R.id.tvCount, data.count.toString())
        holder.setVisible(R.id.tvCount, true)
        val btnGems = holder.getView<View>(R.id.btnGems)
        holder.setText(R.id.tvGems, "${data.gems}")
        btnGems.setOnClickListener {
            Analytics.logEvent("task_share", "click")
            // A count of 3 means no share yet today, so only the first click stores the time that
            // getData later compares with the current date.
            if (data.count == 3) {
                saveShareTime()
            }
            data.count -= 1

            saveGems(data.gems)
            saveShareCount(data.count)

            try {
                // At 0 the row is removed from the adapter; otherwise only the counter text
                // changes. The chooser opens in both cases.
                if (data.count <= 0) {
                    adapter.data.removeAt(holder.layoutPosition)
                    adapter.notifyItemRemoved(holder.layoutPosition)
                } else {
                    holder.setText(R.id.tvCount, "${data.count}")
                }
                val shareText = btnGems.context.getString(R.string.option_share, "https://play.google.com/store/apps/details?id=${btnGems.context.packageName}&referrer=utm_source%3Dshare_button")

                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                btnGems.context.startActivity(Intent.createChooser(shareIntent, "Share"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun getData(): GemsItems.CoinsItem? = withContext(Dispatchers.IO) {
        val item = GemsItems.CoinsItem()
        val format: Format = SimpleDateFormat("yyyy-MM-dd")

        val shareTime = getShareTime()
        // A negative stored time counts as no share recorded, so the count starts at 3 and both
        // keys are cleared.
        if (shareTime < 0) {
            item.count = 3
            removeKey(TASK_SHARE_TIME)
            removeKey(TASK_SHARE)
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            // Both times are compared as yyyy-MM-dd strings in the default time zone. A share at
            // 23:59 and a load at 00:01 fall on different days, so the count resets.
            if (format.format(currentTimeMillis) == format.format(shareTime)) {
                // The stored count defaults to 3 when absent; returning null at 0 hides the task
                // for the rest of the day.
                val count = getInt(TASK_SHARE, 3)
                if (count <= 0) {
                    return@withContext null
                }

                item.count = count
            } else {
                item.count = 3
                removeKey(TASK_SHARE_TIME)
                removeKey(TASK_SHARE)
            }
        }

        // Gems per share come from remote config, and a missing value gives 0.
        item.gems = RemoteConfigRepository.getStringOrNull(TASK_SHARE)?.toInt() ?: 0
        item
    }

    fun saveShareCount(count: Int) {
        putInt(TASK_SHARE, count)
    }

    fun saveShareTime() {
        val currentTimeMillis = System.currentTimeMillis()
        try {
            // If no MMKV instance is returned, the write is skipped; any thrown error is swallowed
            // and no time is stored.
            mmkvHolder.getMmkv()?.encode(TASK_SHARE_TIME, currentTimeMillis)
        } catch (e: Throwable) {
        }
    }

    fun getShareTime(): Long = getLong(TASK_SHARE_TIME)

    fun saveGems(gems: Int) {
        gemsRepository.grantGems(gems)
    }

}
