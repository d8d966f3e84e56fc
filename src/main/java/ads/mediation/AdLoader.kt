package ads.mediation

import android.content.Context
import android.os.Handler
import com.qisiemoji.mediation.model.Slot
import com.qisiemoji.mediation.model.SlotUnit
import tracking.Analytics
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
        Analytics.debug("load ${slot.slotId} level $level")

        val wrappedCallback = object : RewardCallback() {
            override fun onReward(unitId: String) {
                callback?.onReward(slot.slotId)
            }

            override fun onAdClicked(unitId: String?) {
                callback?.onAdClicked(slot.slotId)
            }

            override fun onAdClosed(unitId: String?) {
                callback?.onAdClosed(slot.slotId)
            }

            override fun onAdFailed(unitId: String?) {
                if (hasCachedUnit(slot.slotId)) {
                    callback?.onAdLoaded(slot.slotId)
                    return
                }
                val nextLevel: Int = config!!.nextLevel(slot, level)
                if (nextLevel != -1) {
                    loadSlot(context, slot, nextLevel, callback)
                } else {
                    callback?.onAdFailed(slot.slotId)
                }
            }

            override fun onAdLoaded(unitId: String?) {
                Analytics.debug("loaded ${slot.slotUnits} level $level")
                callback?.onAdLoaded(slot.slotId)
            }

            override fun onAdShown(unitId: String?) {
                callback?.onAdShown(slot.slotId)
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
                Analytics.debug("sdk loadRewardAdBySlotUnit $unit")
                var fetched = false
                for (adapter in adapters.adapters) {
                    if (!adapter.isSlotSupported(unit.adSource)) {
                        continue
                    }
                    Analytics.debug("real fetch sdk slotUnit $unit")
                    adapter.loadRewardAd(context, unit.unitId, cb)
                    fetched = true
                    break
                }
                if (!fetched) {
                    Analytics.debug("sdk mSlots null")
                    cb.onAdFailed(unit.unitId)
                }
            } else {
                Analytics.debug("sdk mSlots null")
                cb.onAdFailed(unit.unitId)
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
        Analytics.debug("sdk loadRewardAd unlockReward")
        if (config != null && config.isEnabled && !adapters.isDisabled()) {
            val slot = config.getSlot("unlockReward")
            if (slot != null && slot.slotUnits != null && !slot.slotUnits.isEmpty()) {
                val level: Int = config.nextLevel(slot, -1)
                loadSlot(context, slot, level, callback)
            } else {
                Analytics.debug("sdk slotUnit is null")
                callback?.onAdFailed("unlockReward")
            }
        } else {
            Analytics.debug("sdk mSlots null")
            callback?.onAdFailed("unlockReward")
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
