package ads.mediation

import com.qisiemoji.mediation.model.SlotUnit

/** The events of one unit of a level, passed up to the level under the unit's id. */
class UnitLoadCallback(val parent: SlotLoadCallback, val unit: SlotUnit) : RewardCallback() {
    /**
     * The id the network reports is ignored. Every event goes up under this unit's configured id,
     * so the level can match it against its own unit list.
     */
    override fun onReward(unitId: String) {
        parent.onReward(unit.unitId)
    }

    override fun onAdClicked(unitId: String?) {
        parent.onAdClicked(unit.unitId)
    }

    override fun onAdClosed(unitId: String?) {
        parent.onAdClosed(unit.unitId)
    }

    override fun onAdFailed(unitId: String?) {
        parent.onAdFailed(unit.unitId)
    }

    override fun onAdLoaded(unitId: String?) {
        parent.onAdLoaded(unit.unitId)
    }

    override fun onAdShown(unitId: String?) {
        parent.onAdShown(unit.unitId)
    }
}
