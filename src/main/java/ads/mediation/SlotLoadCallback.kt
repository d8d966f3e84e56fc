/*
 * Merges the per-unit results of one level into a single result for the delegate. successes and
 * failures are counted against unitIds, and finished guards every terminal call, so the delegate
 * gets at most one onAdLoaded or onAdFailed. The AdLoadRequest task receives this object and a
 * block that, once the level's time runs out, completes the level if any slot unit is cached.
 */
package ads.mediation

import com.qisiemoji.mediation.model.Slot
import tracking.Analytics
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
                    delegate.onAdLoaded(slot.slotId)
                    finished = true
                }
            }, unitIds)
    var successes: Int = 0
    var failures: Int = 0
    var finished: Boolean = false

    override fun onReward(unitId: String) {
        delegate?.onReward(unitId)
    }

    override fun onAdClicked(unitId: String?) {
        delegate?.onAdClicked(unitId)
    }

    override fun onAdClosed(unitId: String?) {
        delegate?.onAdClosed(unitId)
    }

    override fun onAdFailed(unitId: String?) {
        failures += 1
        Analytics.debug("out load failed $unitId")
        // Once every unit has reported, a cached unit anywhere in the slot still turns the level
        // into a load. hasCachedUnit checks the whole slot, so the first id is the one reported.
        if (successes + failures >= unitIds.size) {
            for (id in unitIds) {
                if (owner.hasCachedUnit(slot.slotId)) {
                    onAdLoaded(id)
                    return
                }
            }
            if(delegate != null && !finished) {
                finished = true
                delegate.onAdFailed(unitId)
            }
        }
    }

    override fun onAdLoaded(unitId: String?) {
        successes += 1
        if (delegate != null && !finished) {
            // Early completion happens only while units are still outstanding and the task is no
            // longer pending, and only for the first two ids. For example, with three units, a
            // load of unitIds[2] returns here and waits.
            if (successes + failures < unitIds.size && !task.isPending) {
                // 判断首选广告位
                if (!unitId.equals(unitIds[0]) && !unitId.equals(unitIds[1])) {
                    return
                }
                delegate.onAdLoaded(unitId)
                finished = true
                return
            }
            // This is reached when all units have reported or the task is still pending; the level
            // completes if anything in the slot is cached.
            for (id in unitIds) {
                if (owner.hasCachedUnit(slot.slotId)) {
                    delegate.onAdLoaded(id)
                    finished = true
                    return
                }
            }
        }
    }

    override fun onAdShown(unitId: String?) {
        delegate?.onAdShown(unitId)
    }
}
