package ads.mediation

import com.qisiemoji.mediation.model.SlotUnit

/** The events of one unit of a level, passed up to the level under the unit's id. */
class UnitLoadCallback(val parent: SlotLoadCallback, val unit: SlotUnit) : RewardCallback() {
    override fun onReward(unitId: String) {
        parent.onReward(unit.unitId)
    }

    override fun p(unitId: String?) {
        parent.p(unit.unitId)
    }

    override fun q(unitId: String?) {
        parent.q(unit.unitId)
    }

    override fun r(unitId: String?) {
        parent.r(unit.unitId)
    }

    override fun s(unitId: String?) {
        parent.s(unit.unitId)
    }

    override fun t(unitId: String?) {
        parent.t(unit.unitId)
    }
}
