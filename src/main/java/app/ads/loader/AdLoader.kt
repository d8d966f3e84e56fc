/*
 * Loads ad slots level by level: for a slot and level it takes the slot units whose reqLevel
 * matches, hands a timeout timer to the executor, and asks the first adapter supporting each
 * unit's source to fetch it. Unit results reach a SlotUnitLoader through SlotUnitCallback, which
 * decides whether the level is ready or failed and may call loadSlot again with the next level.
 * LoadListener passes readiness to the caller. hasCachedAd and showAppOpenAd walk the same config
 * and registry to report or show a cached ad.
 */
package app.ads.loader

import android.content.Context
import android.os.Handler
import com.qisiemoji.mediation.model.Slot
import com.qisiemoji.mediation.model.SlotUnit
import ads.config.AdSourceRegistry
import ads.config.SlotConfig
import java.util.concurrent.Executor
import ads.core.AdCallback
import tracking.Analytics

class AdLoader(
    @JvmField
    val handler: Handler,
    @JvmField
    val executor: Executor,
    @JvmField
    val slotConfig: SlotConfig?,
    @JvmField
    val sourceRegistry: AdSourceRegistry,
    @JvmField
    val context: Context
) {

    /**
     * slotConfig and a config entry for slot.slotId must both exist, as they are dereferenced with
     * !!; callback may be null. Example: units with reqLevel 0, 0, 1 loaded at level 0 give two
     * unit ids, so the SlotUnitLoader waits for two reports.
     */
    fun loadSlot(slot: Slot, level: Int, callback: AdCallback?) {
        Analytics.debug("load " + slot.slotId + " level " + level)
        val listener = LoadListener(this, slot, level, callback)
        val timeout = slotConfig!!.timeoutFor(slot, level)
        val slotId = slot.slotId
        val levelUnits = ArrayList<SlotUnit>()
        // slot units requested at this level
        for (s in slotConfig.getSlot(slotId)!!.slotUnits) {
            if (level == s.reqLevel) {
                levelUnits.add(s)
            }
        }
        // unit ids of those slot units
        val unitIdList = ArrayList<String>()
        for (s in levelUnits) {
            unitIdList.add(s.unitId)
        }
        val unitIds = unitIdList.toTypedArray()
        val unitLoader = SlotUnitLoader(this, timeout, slot, unitIds, listener)
        executor.execute(unitLoader.timeoutTimer)
        // fetch each unit from the first adapter supporting its source
        for (slotUnit in levelUnits) {
            val unitCallback = SlotUnitCallback(unitLoader, slotUnit)
            // With the config disabled, each unit fails at once, so the SlotUnitLoader still
            // receives its full count of reports.
            if (slotConfig != null && slotConfig.isEnabled) {
                Analytics.debug("sdk loadAppOpenAdBySlotUnit $slotUnit")
                var unsupported = true
                // Only the first adapter that accepts the source fetches, so registry order
                // decides which network is used.
                for (adAdapter in sourceRegistry.adapters) {
                    val supported = adAdapter.isSlotSupported(slotUnit.adSource)
                    if (supported) {
                        Analytics.debug("real fetch sdk slotUnit $slotUnit")
                        adAdapter.fetchAd(context, slotUnit.unitId, unitCallback)
                        unsupported = false
                        break
                    }
                }
                // No adapter claimed the source; failing the unit keeps the report count complete.
                if (unsupported) {
                    Analytics.debug("sdk mSlots null")
                    unitCallback.onAdFailed(slotUnit.unitId)
                }
            } else {
                Analytics.debug("sdk mSlots null")
                unitCallback.onAdFailed(slotUnit.unitId)
            }
        }
    }


    /**
     * True as soon as some unit has a supporting adapter whose hasAd returns true. False if the
     * config is missing or disabled, the registry is disabled, or the slot is unknown or has no
     * units.
     */
    fun hasCachedAd(slotId: String): Boolean {
        val config = slotConfig
        if (config != null && config.isEnabled && !sourceRegistry.isDisabled()) {
            val slot = config.getSlot(slotId)
            if (slot != null) {
                if (slot.slotUnits != null && slot.slotUnits!!.size > 0) {
                    var cached = false
                    for (slotUnit in slot.slotUnits!!) {
                        for (adAdapter in sourceRegistry.adapters) {
                            val supported = adAdapter.isSlotSupported(slotUnit.adSource)
                            if (supported) {
                                cached = adAdapter.hasAd(slotUnit.unitId)
                            }
                            if (cached) {
                                break
                            }
                        }
                        if (cached) {
                            break
                        }
                    }
                    // if there is cached
                    if (cached) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Shows the first cached ad found, checking units in config order and then adapters in
     * registry order, and stops there; otherwise does nothing.
     */
    fun showAppOpenAd(context: Context, slotId: String) {
        val config = slotConfig
        if (config != null && config.isEnabled && !sourceRegistry.isDisabled()) {
            val slot = config.getSlot(slotId) ?: return
            for (slotUnit in slot.slotUnits ?: return) {
                for (adAdapter in sourceRegistry.adapters) {
                    if (adAdapter.isSlotSupported(slotUnit.adSource) && adAdapter.hasAd(slotUnit.unitId)) {
                        adAdapter.showAd(context, slotUnit.unitId)
                        return
                    }
                }
            }
        }
    }

    /**
     * Keeps the loader, slot and level so SlotUnitLoader can request the next level and forward
     * click, close and show events to eventCallback.
     */
    class LoadListener(
        @JvmField
        val loader: AdLoader,
        @JvmField
        val slot: Slot,
        @JvmField
        val level: Int,
        @JvmField
        val eventCallback: AdCallback?
    ) : SlotReadyListener {

        override fun onReady() {
            Analytics.debug("loaded " + slot.slotId + " level " + level)
            //called when ready.
            eventCallback?.onAdLoaded(slot.slotId)
        }
    }
}
