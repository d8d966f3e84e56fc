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
import ads.core.AdCallback
import tracking.Analytics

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

    fun load(activity: Activity, slotId: String, callback: AdCallback?) {
        Analytics.debug("sdk loadInterstitialAd $slotId")
        val config = slotConfig
        if (config != null && config.isEnabled && !sourceRegistry.isDisabled()) {
            val slot = config.getSlot(slotId)
            if (slot != null && !slot.slotUnits.isNullOrEmpty()) {
                loadSlot(activity, slot, config.nextLevel(slot, -1), callback)
                return
            }
            Analytics.debug("sdk slotUnit is null")
        } else {
            Analytics.debug("sdk mSlots null")
        }
        callback?.onAdFailed(slotId)
    }

    fun loadSlot(context: Context, slot: Slot, level: Int, callback: AdCallback?) {
        Analytics.debug("load " + slot.slotId + " level " + level)
        val units = slot.slotUnits.filter { it.reqLevel == level }
        val levelLoader = LevelLoader(context, slot, level, units.map { it.unitId }.toTypedArray(), callback)
        executor.execute(levelLoader.timeoutTimer)
        // fetch each unit from the first adapter supporting its source
        for (slotUnit in units) {
            val adAdapter = sourceRegistry.adapters.firstOrNull { it.isSlotSupported(slotUnit.adSource) }
            if (adAdapter != null) {
                Analytics.debug("real fetch sdk slotUnit $slotUnit")
                adAdapter.loadAd2(context, slotUnit.unitId, levelLoader)
            } else {
                Analytics.debug("sdk mSlots null")
                levelLoader.onAdFailed(slotUnit.unitId)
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
        val callback: AdCallback?
    ) : AdCallback() {
        var failCount = 0
        var loadedCount = 0
        var finished = false
        val timeoutTimer = AdLoadRequest(handler, slotConfig!!.timeoutFor(slot, level), this, {
            // the level's time is up: a unit loaded meanwhile completes it
            if (!finished && isReady(slot.slotId)) {
                finished = true
                callback?.onAdLoaded(slot.slotId)
            }
        }, unitIds)

        override fun onAdLoaded(unitId: String?) {
            ++loadedCount
            if (finished) {
                return
            }
            // while the time runs and units are outstanding only the preferred units complete the level
            if (failCount + loadedCount < unitIds.size && !timeoutTimer.isPending) {
                if (unitId == unitIds[0] || unitId == unitIds[1]) {
                    finished = true
                    callback?.onAdLoaded(slot.slotId)
                }
                return
            }
            if (isReady(slot.slotId)) {
                finished = true
                callback?.onAdLoaded(slot.slotId)
            }
        }

        override fun onAdFailed(unitId: String?) {
            ++failCount
            Analytics.debug("out load failed $unitId")
            if (failCount + loadedCount < unitIds.size || finished) {
                return
            }
            finished = true
            if (isReady(slot.slotId)) {
                callback?.onAdLoaded(slot.slotId)
                return
            }
            // try the next level if there is one
            val nextLevel = slotConfig!!.nextLevel(slot, level)
            if (nextLevel != -1) {
                loadSlot(context, slot, nextLevel, callback)
            } else {
                callback?.onAdFailed(slot.slotId)
            }
        }

        override fun onAdClicked(unitId: String?) {
            callback?.onAdClicked(slot.slotId)
        }

        override fun onAdClosed(unitId: String?) {
            callback?.onAdClosed(slot.slotId)
        }

        override fun onAdShown(unitId: String?) {
            callback?.onAdShown(slot.slotId)
        }
    }
}
