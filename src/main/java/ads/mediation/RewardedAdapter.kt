package ads.mediation

import android.content.Context

/** The rewarded-ad side of a network adapter. */
interface RewardedAdapter {
    /**
     * The callback gets the load's events, reward included (onReward).
     */
    fun loadRewardAd(context: Context, unitId: String, callback: RewardCallback)
    fun hasUnit(unitId: String): Boolean
    fun showUnit(context: Context, unitId: String)
}
