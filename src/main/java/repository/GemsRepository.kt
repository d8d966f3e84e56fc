/*
 * Keeps the user's gem balance and a daily-limited count of rewarded ads, caching stored values in
 * memory. The balance sits in a LiveData that is loaded on first read. spendGems and grantGems
 * change it through addGems, which persists it, and spendGems reports a shortfall through
 * rewardEvent. Reward counts restart when the stored reward time falls on another day, and one
 * shared instance comes from the companion.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranetix.shortcut.shortcut.common.config.RemoteConfigRepository
import com.dranetix.shortcut.shortcut.common.utils.decodeBoolFlag
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import com.dranetix.shortcut.shortcut.common.utils.getInt
import com.dranetix.shortcut.shortcut.common.utils.getLong
import com.dranetix.shortcut.shortcut.common.utils.mmkvHolder
import com.dranetix.shortcut.shortcut.common.utils.putInt
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GemsRepository : IGemsRepository {
    private val gemsBalance = MutableLiveData<Int>()
    private val rewardEvent = MutableLiveData<Boolean>()

    /**
     * Loads the stored balance only on the first read, and later reads return the in-memory value
     * that addGems keeps in step.
     */
    override fun getBalance(): LiveData<Int> {
        if (gemsBalance.value == null) {
            gemsBalance.value = getInt("user_gems_balance", 0)
        }
        return gemsBalance
    }

    /**
     * True when notifications are enabled and the task gift was not claimed today.
     */
    override suspend fun isNotify(): Boolean {
        return withContext(Dispatchers.IO) {
            val shouldNotify = getBoolean("gems_notify", false)
            if (shouldNotify) {
                val giftTime = getLong("task_gift")
                val giftNotClaimedToday: Boolean
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                // A negative stored time counts as never claimed; otherwise both times are
                // formatted as local calendar days and compared as strings.
                if (giftTime >= 0) {
                    val currentTime = System.currentTimeMillis()
                    val currentDay = sdf.format(currentTime)
                    val giftDay = sdf.format(giftTime)
                    giftNotClaimedToday = giftDay != currentDay
                } else {
                    giftNotClaimedToday = true
                }
                giftNotClaimedToday
            } else {
                false
            }
        }
    }

    /**
     * Clears any earlier result before handing out the LiveData, so a new observer does not
     * receive a stale true or false.
     */
    override fun consumeRewardEvent(): LiveData<Boolean> {
        rewardEvent.value = null
        return rewardEvent
    }

    override fun spendGems(amount: Int) {
        val currentGems = getBalance().value ?: 0
        // True signals too few gems and is reset to null straight away, so only observers active
        // at that moment see it; false means the spend went through.
        if (currentGems < amount) {
            rewardEvent.value = true
            rewardEvent.value = null
        } else {
            rewardEvent.value = false
            addGems(-amount)
        }
    }

    override fun grantGems(amount: Int) {
        addGems(amount)
    }

    override fun getTaskAdCount(): Int {
        // The value is cached until reset(); with no "task_ad" value and a limit of 15, this is 50
        // + 10 × 15 = 200.
        if (taskAdCount == -1) {
            taskAdCount = (RemoteConfigRepository.getStringOrNull("task_ad")?.toInt()
                ?: 50) + 10 * getRewardLimit()
        }
        return taskAdCount
    }

    private var taskAdCount = -1

    override fun reset() {
        taskAdCount = -1
    }

    override fun claimAdReward() {
        // Called first so the in-memory count is loaded, and restarted if the last reward was on
        // another day.
        getRewardCount()
        rewardCount?.let {
            val count = it.get()
            // A reward is counted only below the limit: with a limit of 15, a count of 14 becomes
            // 15 and is stored with the current time, while at 15 nothing changes.
            if (count < getRewardLimit()) {
                it.incrementAndGet()
                putInt("gems_reward_count", count + 1)
                mmkvHolder.getMmkv()?.encode("gems_reward_time", System.currentTimeMillis())
            }
        }
    }

    /** Videos rewarded today (the count starts again each day). */
    override fun getRewardCount(): Int {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val today = sdf.format(getLong("gems_reward_time")) == sdf.format(System.currentTimeMillis())
        // counted anew when none is held, or when the last reward was on another day
        if (rewardCount == null || !today) {
            var count = getInt("gems_reward_count", 0)
            if (!today) count = 0
            val limit = getRewardLimit()
            // A stored count above the current limit is capped, so 20 with a limit of 15 yields
            // 15.
            if (count > limit) count = limit
            rewardCount = AtomicInteger(count)
        }
        return rewardCount?.get() ?: 0
    }

    override fun getRewardLimit(): Int {
        // Read from remote config once and then kept, since reset() clears only taskAdCount.
        if (rewardLimit == null) {
            val limit = RemoteConfigRepository.getLong("task_adnum_limit", 15).toInt()
            rewardLimit = AtomicInteger(limit)
        }
        return rewardLimit?.get() ?: 15
    }

    private var rewardLimit: AtomicInteger? = null
    private var rewardCount: AtomicInteger? = null

    override fun enableNotify() {
        decodeBoolFlag("gems_notify", true)
    }

    /**
     * Defaults to true, so it stays true until clearNewGemsFlag stores false.
     */
    override fun hasNewGems(): Boolean {
        return getBoolean("gems_new", true)
    }

    override fun clearNewGemsFlag() {
        decodeBoolFlag("gems_new", false)
    }

    private fun addGems(amount: Int) {
        // Reads through getBalance so the stored balance is loaded before the change is applied
        // and written back.
        val newBalance = (getBalance().value ?: 0) + amount
        gemsBalance.value = newBalance
        putInt("user_gems_balance", newBalance)
    }

    companion object {
        val instance: IGemsRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GemsRepository()
        }
    }
}
