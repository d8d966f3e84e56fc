/*
 * Loads native ads for a slot one level at a time. loadNativeAd picks the slot's first level, and
 * loadSlotUnits starts a load on a matching adapter for every unit of that level, with a
 * SlotLoadTracker collecting the results. The tracker's listener then either reports success or
 * steps to the next level when a level ends without a ready ad. hasReadyAd, getReadyAd and showAd
 * query the same slot config and adapter registry afterwards, and give false, null or no action
 * while the config is absent or disabled or the registry is disabled.
 */
package ad.loader

import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import com.qisiemoji.mediation.model.Slot
import java.util.concurrent.Executor
import ads.core.AdCallback
import tracking.Analytics
import ads.config.AdSourceRegistry
import ads.config.SlotConfig

/**
 * loadNativeAd, hasReadyAd, getReadyAd and showAd check the nullable mSlots before use, while
 * loadSlotUnits dereferences it with !! and so throws if it is called while mSlots is null.
 */
class NativeAdLoader(
        val mTimer: Handler,
        val mHttpExecutor: Executor,
        val mSlots: SlotConfig?,
        val mAdSourceAdapters: AdSourceRegistry
    ) {
        fun loadNativeAd(context: Context, slotId: String, callback: AdCallback?) {
            Analytics.debug("sdk loadNativeAd $slotId")
            // A missing config, a disabled config or a disabled registry each fail the callback at
            // once with the slot id, and no load is started.
            if (mSlots != null && mSlots.isEnabled && !mAdSourceAdapters.isDisabled()) {
                val slotItem: Slot? = mSlots.getSlot(slotId)
                if (slotItem != null && (slotItem.slotUnits != null) && slotItem.slotUnits.isNotEmpty()) {
                    // Passing -1 as the current level asks nextLevel for the level to start from.
                    // The same call with a real level gives the following level, and a result of
                    // -1 means no level is left.
                    loadSlotUnits(context, slotItem, mSlots.nextLevel(slotItem, -1), callback)
                    return
                }
                Analytics.debug("sdk slotUnit is null")
                callback?.onAdFailed(slotId)
                return
            }
            Analytics.debug("sdk mSlots null")
            callback?.onAdFailed(slotId)
        }
        /**
         * Loads one level and chains the rest through the listener, recursing on onRetry with the
         * next level. A slot with three levels that all fail therefore runs three trackers in turn
         * before onAdFailed reaches the caller.
         */
        fun loadSlotUnits(
            context: Context,
            slotUnit: Slot,
            level: Int,
            callback: AdCallback?
        ) {
            Analytics.debug("load " + slotUnit.slotId + " level " + level)
            val listener = object: SlotLoadListener {
                override fun onRetry() {
                    // onRetry comes after a level ended with every unit failed. A ready ad from
                    // any level still counts as success here, because hasReadyAd scans every unit
                    // of the slot regardless of reqLevel.
                    if (hasReadyAd(slotUnit.slotId)) {
                        callback?.onAdLoaded(slotUnit.slotId)
                    } else {
                        // Nothing ready at this level: move on to the next level, if there is one
                        val nextLevel = mSlots!!.nextLevel(slotUnit, level)
                        if (nextLevel != -1) {
                            loadSlotUnits(context, slotUnit, nextLevel, callback)
                        } else {
                            callback?.onAdFailed(slotUnit.slotId)
                        }
                    }
                }

                override fun onShown() {
                    callback?.onAdShown(slotUnit.slotId)
                }

                override fun onClicked() {
                    callback?.onAdClicked(slotUnit.slotId)
                }

                override fun onClosed() {
                    callback?.onAdClosed(slotUnit.slotId)
                }

                override fun onLoaded() {
                    Analytics.debug("loaded ${slotUnit.slotUnits} level $level")
                    callback?.onAdLoaded(slotUnit.slotId)
                }

            }
            // The timeout is looked up per slot and level, so each level's tracker gets its own
            // value.
            val timer = mSlots!!.timeoutFor(slotUnit, level)
            // Units are read again from the config by slot id, and only those whose reqLevel
            // equals this level are kept. For example, units at levels 0, 0 and 1 give two units
            // for level 0.
            val allSlots = mSlots.getSlot(slotUnit.slotId)!!.slotUnits
            val slots = allSlots.filter { level == it.reqLevel }
            // The tracker receives the unit ids in config order, which matters because
            // SlotLoadTracker treats the first two ids specially.
            val tracker = SlotLoadTracker(this, timer, slotUnit, slots.map { it.unitId }.toTypedArray(), listener)
            // The tracker's request is handed to the executor before any unit load begins.
            mHttpExecutor.execute(tracker.request)
            for (slot in slots) {
                // Each unit gets its own UnitLoadCallback, so its results reach the tracker under
                // the config's unit id.
                val unitCallback = UnitLoadCallback(tracker, slot)
                if (mSlots.isEnabled) {
                    Analytics.debug("sdk loadNativeAdBySlotUnit $slot")
                    var loaded = false
                    // Only the first adapter that supports the unit's ad source loads it; the
                    // break keeps later adapters from loading the same unit.
                    val sourceAdapterIterator = mAdSourceAdapters.adapters.iterator()
                    while (sourceAdapterIterator.hasNext()) {
                        val sourceAdapter = sourceAdapterIterator.next()
                        if (!sourceAdapter.isSlotSupported(slot.adSource)) {
                            continue
                        }
                        Analytics.debug("real fetch sdk slotUnit $slot")
                        sourceAdapter.loadAd(context, slot.unitId, unitCallback)
                        loaded = true
                        break
                    }
                    // A unit that no adapter supports counts as an immediate failure, so the
                    // tracker still reaches its full count of results.
                    if (!loaded) {
                        Analytics.debug("sdk mSlots null")
                        unitCallback.onAdFailed(slot.unitId)
                    }
                } else {
                    // If the config is disabled during the loop, every remaining unit fails at
                    // once for the same reason.
                    Analytics.debug("sdk mSlots null")
                    unitCallback.onAdFailed(slot.unitId)
                }
            }
        }

        /**
         * Returns true as soon as any unit of the slot, at any level, is supported by an adapter
         * whose supportsUnit accepts the unit id.
         */
        fun hasReadyAd(slotId: String?): Boolean {
            if (mSlots != null && mSlots.isEnabled && !mAdSourceAdapters.isDisabled()) {
                val slotItem = mSlots.getSlot(slotId)
                if (slotItem != null && slotItem.slotUnits != null && slotItem.slotUnits.isNotEmpty()) {
                    for (slot in slotItem.slotUnits) {
                        for (sourceAdapter in mAdSourceAdapters.adapters) {
                            if (sourceAdapter.isSlotSupported(slot.adSource) && sourceAdapter.supportsUnit(slot.unitId)) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }
        /**
         * Runs the same search as hasReadyAd but returns the matching adapter's getAd result. If
         * that result is null, it is returned as is and later units are not tried.
         */
        fun getReadyAd(slotId: String): AdRequest<*>? {
            if (mSlots != null && mSlots.isEnabled && !mAdSourceAdapters.isDisabled()) {
                val slotItem = mSlots.getSlot(slotId)
                if (slotItem != null && slotItem.slotUnits != null && slotItem.slotUnits.isNotEmpty()) {
                    for (slot in slotItem.slotUnits) {
                        for (sourceAdapter in mAdSourceAdapters.adapters) {
                            if (sourceAdapter.isSlotSupported(slot.adSource) && sourceAdapter.supportsUnit(slot.unitId)) {
                                return sourceAdapter.getAd(slot.unitId)
                            }
                        }
                    }
                }
            }
            return null
        }
        /**
         * With an empty config list, a disabled state, or no adapter holding req, nothing is shown
         * and no callback fires.
         */
        fun showAd(view: Context, req: AdRequest<*>, container: ViewGroup, sourceConfigs:List<AdSourceConfig>) {
            if (mSlots != null && mSlots.isEnabled && sourceConfigs.size >= 1) {
                if (!mAdSourceAdapters.isDisabled()) {
                    // First adapter holding the ad wins, shown with the first config it supports
                    for (adapter in mAdSourceAdapters.adapters) {
                        if (adapter.hasReadyAd(req)) {
                            // If the adapter holding the ad supports none of the configs, the
                            // search moves on to the next adapter.
                            for (source in sourceConfigs) {
                                if (adapter.isSlotSupported(source.adSource)) {
                                    adapter.showAd(view, req, container, source)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }
