package ads.mediation

import android.content.Context
import android.os.Handler
import com.qisiemoji.mediation.model.Slot
import com.qisiemoji.mediation.model.SlotUnit
import kotlin.jvm.internal.r_2
import ads.config.AdSourceRegistry
import ads.config.SlotConfig
import java.util.concurrent.Executor

class AdLoader constructor(
    val handler: Handler,
    val executor: Executor,
    val config: SlotConfig?,
    val adapters: AdSourceRegistry
) {
    fun loadSlot(
        context: Context,
        slot: Slot,
        level: Int,
        callback: RewardCallback?
    ) {
        r_2.d("load ${slot.slotId} level $level")

        val wrappedCallback = object : RewardCallback() {
            override fun onReward(unitId: String) {
                callback?.onReward(slot.slotId)
            }

            override fun p(unitId: String?) {
                callback?.p(slot.slotId)
            }

            override fun q(unitId: String?) {
                callback?.q(slot.slotId)
            }

            override fun r(unitId: String?) {
                if (hasCachedUnit(slot.slotId)) {
                    callback?.s(slot.slotId)
                    return
                }
                val nextLevel: Int = config!!.nextLevel(slot, level)
                if (nextLevel != -1) {
                    loadSlot(context, slot, nextLevel, callback)
                } else {
                    callback?.r(slot.slotId)
                }
            }

            override fun s(unitId: String?) {
                r_2.d("loaded ${slot.slotUnits} level $level")
                callback?.s(slot.slotId)
            }

            override fun t(unitId: String?) {
                callback?.t(slot.slotId)
            }
        }

        val delay: Long = config!!.timeoutFor(slot, level)
        val units: MutableList<SlotUnit> = mutableListOf()
        val slotUnits = config.getSlot(slot.slotId)!!.slotUnits
        for (unit in slotUnits) {
            if (level == unit.reqLevel) {
                units.add(unit)
            }
        }
        val loadCallback = SlotLoadCallback(this, delay, slot, units.map { it.unitId }.toTypedArray(), wrappedCallback)
        executor.execute(loadCallback.task)

        for (unit in units) {
            val cb = UnitLoadCallback(loadCallback, unit)
            if (config.isEnabled) {
                r_2.d("sdk loadRewardAdBySlotUnit $unit")
                var fetched = false
                for (adapter in adapters.adapters) {
                    if (!adapter.isSlotSupported(unit.adSource)) {
                        continue
                    }
                    r_2.d("real fetch sdk slotUnit $unit")
                    adapter.loadRewardAd(context, unit.unitId, cb)
                    fetched = true
                    break
                }
                if (!fetched) {
                    r_2.d("sdk mSlots null")
                    cb.r(unit.unitId)
                }
            } else {
                r_2.d("sdk mSlots null")
                cb.r(unit.unitId)
            }
        }
    }

    /**
     * 是否有任一 adapter 已缓存该 slot 的广告
     */
    fun hasCachedUnit(slot: String?): Boolean {
        if (config != null && config.isEnabled && !adapters.isDisabled()) {
            val config_slot = config.getSlot(slot)
            if (config_slot != null) {
                if (config_slot.slotUnits != null && config_slot.slotUnits.size > 0) {
                    for (slotUnit in config_slot.slotUnits) {
                        for (adapter in adapters.adapters) {
                            if (!adapter.isSlotSupported(slotUnit.adSource)) {
                                continue
                            }

                            if (adapter.hasUnit(slotUnit.unitId)) {
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    fun loadUnlockReward(context: Context, callback: RewardCallback?) {
        r_2.d("sdk loadRewardAd unlockReward")
        if (config != null && config.isEnabled && !adapters.isDisabled()) {
            val slot = config.getSlot("unlockReward")
            if (slot != null && slot.slotUnits != null && !slot.slotUnits.isEmpty()) {
                val level: Int = config.nextLevel(slot, -1)
                loadSlot(context, slot, level, callback)
            } else {
                r_2.d("sdk slotUnit is null")
                callback?.r("unlockReward")
            }
        } else {
            r_2.d("sdk mSlots null")
            callback?.r("unlockReward")
        }
    }

    fun showAd(context: Context, slot: String?) {
        if (config != null && config.isEnabled && !adapters.isDisabled()) {
            val config_slot = config.getSlot(slot)
            if (config_slot != null) {
                if (config_slot.slotUnits != null && config_slot.slotUnits.size > 0) {
                    for (unit in config_slot.slotUnits) {
                        for (adapter in adapters.adapters) {
                            if (adapter.isSlotSupported(unit.adSource)) {
                                if (adapter.hasUnit(unit.unitId)) {
                                    adapter.showUnit(context, unit.unitId)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
