package repository

import androidx.lifecycle.LiveData

interface IGemsRepository {
    fun getBalance(): LiveData<Int>

    suspend fun isNotify(): Boolean

    fun consumeRewardEvent(): LiveData<Boolean>

    fun spendGems(amount: Int)

    fun grantGems(amount: Int)

    fun getTaskAdCount(): Int

    fun reset()

    fun claimAdReward()

    fun getRewardCount(): Int

    fun getRewardLimit(): Int

    fun enableNotify()

    fun hasNewGems(): Boolean

    fun clearNewGemsFlag()
}
