package app.ads.loader

import android.app.Activity
import android.content.Context
import android.os.Handler
import ads.config.AdSourceRegistry
import ads.config.SlotConfig
import app.ads.adapter.AdAdapter
import app.ads.request.AdLoadRequest
import com.qisiemoji.mediation.model.Slot
import com.qisiemoji.mediation.model.SlotUnit
import java.util.concurrent.Executor
import kotlin.jvm.internal.n_2
import kotlin.jvm.internal.r_2

/**
 * The interstitial waterfall, as the app-open one in AdLoader: a slot's units are requested level by
 * level through the adapters' base load (loadAd2) and the first ready one is shown with showAd2.
 */
class InterstitialAdLoader(
    @JvmField
    val handler: Handler,
    @JvmField
    val executor: Executor,
    @JvmField
    val slotConfig: SlotConfig?,
    @JvmField
    val sourceRegistry: AdSourceRegistry
) {

    fun load(activity: Activity, slotId: String, callback: n_2?) {
        r_2.d("sdk loadInterstitialAd $slotId")
        val config = slotConfig
        if (config != null && config.isEnabled && !sourceRegistry.isDisabled()) {
            val slot = config.getSlot(slotId)
            if (slot != null && !slot.slotUnits.isNullOrEmpty()) {
                loadSlot(activity, slot, config.nextLevel(slot, -1), callback)
                return
            }
            r_2.d("sdk slotUnit is null")
        } else {
            r_2.d("sdk mSlots null")
        }
        callback?.r(slotId)
    }

    fun loadSlot(context: Context, slot: Slot, level: Int, callback: n_2?) {
        r_2.d("load " + slot.slotId + " level " + level)
        val units = slot.slotUnits.filter { it.reqLevel == level }
        val levelLoader = LevelLoader(context, slot, level, units.map { it.unitId }.toTypedArray(), callback)
        executor.execute(levelLoader.timeoutTimer)
        // fetch each unit from the first adapter supporting its source
        for (slotUnit in units) {
            val adAdapter = sourceRegistry.adapters.firstOrNull { it.isSlotSupported(slotUnit.adSource) }
            if (adAdapter != null) {
                r_2.d("real fetch sdk slotUnit $slotUnit")
                adAdapter.loadAd2(context, slotUnit.unitId, levelLoader)
            } else {
                r_2.d("sdk mSlots null")
                levelLoader.r(slotUnit.unitId)
            }
        }
    }

    fun isReady(slotId: String?): Boolean = readyUnit(slotId) != null

    fun show(activity: Activity, slotId: String?) {
        val (adAdapter, slotUnit) = readyUnit(slotId) ?: return
        adAdapter.showAd2(activity, slotUnit.unitId)
    }

    private fun readyUnit(slotId: String?): Pair<AdAdapter, SlotUnit>? {
        val config = slotConfig
        if (config != null && config.isEnabled && !sourceRegistry.isDisabled()) {
            for (slotUnit in config.getSlot(slotId)?.slotUnits ?: return null) {
                for (adAdapter in sourceRegistry.adapters) {
                    if (adAdapter.isSlotSupported(slotUnit.adSource) && adAdapter.hasAd(slotUnit.unitId)) {
                        return Pair(adAdapter, slotUnit)
                    }
                }
            }
        }
        return null
    }

    /** One level of a slot: its units' events, reported to the caller under the slot id. */
    inner class LevelLoader(
        val context: Context,
        val slot: Slot,
        val level: Int,
        val unitIds: Array<String>,
        val callback: n_2?
    ) : n_2() {
        var failCount = 0
        var loadedCount = 0
        var finished = false
        val timeoutTimer = AdLoadRequest(handler, slotConfig!!.timeoutFor(slot, level), this, {
            // the level's time is up: a unit loaded meanwhile completes it
            if (!finished && isReady(slot.slotId)) {
                finished = true
                callback?.s(slot.slotId)
            }
        }, unitIds)

        override fun s(unitId: String?) {
            ++loadedCount
            if (finished) {
                return
            }
            // while the time runs and units are outstanding only the preferred units complete the level
            if (failCount + loadedCount < unitIds.size && !timeoutTimer.isPending) {
                if (unitId == unitIds[0] || unitId == unitIds[1]) {
                    finished = true
                    callback?.s(slot.slotId)
                }
                return
            }
            if (isReady(slot.slotId)) {
                finished = true
                callback?.s(slot.slotId)
            }
        }

        override fun r(unitId: String?) {
            ++failCount
            r_2.d("out load failed $unitId")
            if (failCount + loadedCount < unitIds.size || finished) {
                return
            }
            finished = true
            if (isReady(slot.slotId)) {
                callback?.s(slot.slotId)
                return
            }
            // try the next level if there is one
            val nextLevel = slotConfig!!.nextLevel(slot, level)
            if (nextLevel != -1) {
                loadSlot(context, slot, nextLevel, callback)
            } else {
                callback?.r(slot.slotId)
            }
        }

        override fun p(unitId: String?) {
            callback?.p(slot.slotId)
        }

        override fun q(unitId: String?) {
            callback?.q(slot.slotId)
        }

        override fun t(unitId: String?) {
            callback?.t(slot.slotId)
        }
    }
}
