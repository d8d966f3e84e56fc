package ads.mediation

import com.qisiemoji.mediation.model.Slot
import kotlin.jvm.internal.r_2
import app.ads.request.AdLoadRequest

class SlotLoadCallback constructor(
        val owner: AdLoader,
        delay: Long,
        val slot: Slot,
        val unitIds: Array<String>,
        val delegate: RewardCallback?
) : RewardCallback() {

    var task: AdLoadRequest =
            AdLoadRequest(owner.handler, delay, this, {
                // the level's time is up: a unit loaded meanwhile completes it
                if (delegate != null && !finished && owner.hasCachedUnit(slot.slotId)) {
                    delegate.s(slot.slotId)
                    finished = true
                }
            }, unitIds)
    var successes: Int = 0
    var failures: Int = 0
    var finished: Boolean = false

    override fun onReward(unitId: String) {
        delegate?.onReward(unitId)
    }

    override fun p(unitId: String?) {
        delegate?.p(unitId)
    }

    override fun q(unitId: String?) {
        delegate?.q(unitId)
    }

    override fun r(unitId: String?) {
        failures += 1
        r_2.d("out load failed $unitId")
        if (successes + failures >= unitIds.size) {
            for (id in unitIds) {
                if (owner.hasCachedUnit(slot.slotId)) {
                    s(id)
                    return
                }
            }
            if(delegate != null && !finished) {
                finished = true
                delegate.r(unitId)
            }
        }
    }

    override fun s(unitId: String?) {
        successes += 1
        if (delegate != null && !finished) {
            if (successes + failures < unitIds.size && !task.isPending) {
                // 判断首选广告位
                if (!unitId.equals(unitIds[0]) && !unitId.equals(unitIds[1])) {
                    return
                }
                delegate.s(unitId)
                finished = true
                return
            }
            for (id in unitIds) {
                if (owner.hasCachedUnit(slot.slotId)) {
                    delegate.s(id)
                    finished = true
                    return
                }
            }
        }
    }

    override fun t(unitId: String?) {
        delegate?.t(unitId)
    }
}
