/*
 * Tracks one level of a slot load by counting failed and loaded unit reports against the number of
 * unit ids, then decides whether the slot is ready, should move to the next level, or has failed.
 * A timeout timer built on the loader's handler checks the cache when time runs out. The finished
 * flag stops later reports and the timer from completing the level again. Click, close and show
 * events are forwarded to the LoadListener's eventCallback under the slot id.
 */
package app.ads.loader

import com.qisiemoji.mediation.model.Slot
import app.ads.request.AdLoadRequest
import ads.core.AdCallback
import tracking.Analytics

class SlotUnitLoader(@JvmField val loader: AdLoader, timeout: Long, @JvmField val slot: Slot, @JvmField val unitIds: Array<String>, @JvmField val callback: SlotReadyListener?) : AdCallback() {

    @JvmField
    var failCount = 0
    @JvmField
    var loadedCount = 0
    @JvmField
    var finished = false
    @JvmField
    val timeoutTimer: AdLoadRequest = AdLoadRequest(
        loader.handler, timeout, this,
        {
            // the level's time is up: a unit loaded meanwhile completes it
            if (callback != null && !finished && loader.hasCachedAd(slot.slotId)) {
                callback.onReady()
                finished = true
            }
        }, unitIds
    )


    override fun onAdClicked(unitId: String?) {
        val listener = callback as AdLoader.LoadListener?
        listener?.eventCallback?.onAdClicked(listener.slot.slotId)
    }

    override fun onAdClosed(unitId: String?) {
        val listener = callback as AdLoader.LoadListener?
        listener?.eventCallback?.onAdClosed(listener.slot.slotId)
    }

    override fun onAdFailed(unitId: String?) {
        // count failures
        ++failCount
        Analytics.debug("out load failed $unitId")
        // wait until every unit has reported
        if (failCount + loadedCount < unitIds.size) {
            return
        }
        // a cached ad counts as loaded
        for (unit in unitIds) {
            // If anything in the slot is cached by now, the level is treated as loaded through
            // onAdLoaded instead of failing.
            if (loader.hasCachedAd(slot.slotId)) {
                onAdLoaded(unit)
                return
            }
        }
        val listener = callback as AdLoader.LoadListener?
        if (listener != null && !finished) {
            finished = true
            if (listener.loader.hasCachedAd(listener.slot.slotId)) {
                listener.eventCallback?.onAdLoaded(listener.slot.slotId)
            } else {
                // fail or retry
                val nextLevel = listener.loader.slotConfig!!.nextLevel(listener.slot, listener.level)
                // try the next level if there is one
                if (nextLevel != -1) {
                    listener.loader.loadSlot(listener.slot, nextLevel, listener.eventCallback)
                } else {
                    // not cached and no further level
                    listener.eventCallback?.onAdFailed(listener.slot.slotId)
                }
            }
        }
    }

    override fun onAdLoaded(unitId: String?) {
        ++loadedCount
        val listener = callback
        if (listener == null || finished) {
            return
        }
        // While reports are still outstanding and the timer is no longer pending, only a load from
        // the first or second unit id marks the slot ready early; other units keep waiting.
        if (failCount + loadedCount < unitIds.size && !timeoutTimer.isPending) {
            if (unitId == unitIds[0] || unitId == unitIds[1]) {
                listener.onReady()
                finished = true
            }
            return
        }
        // Once every unit has reported, the slot is ready only if some adapter holds a cached ad
        // for it.
        for (cachedUnit in unitIds) {
            if (loader.hasCachedAd(slot.slotId)) {
                listener.onReady()
                finished = true
                return
            }
        }
    }

    override fun onAdShown(unitId: String?) {
        val listener = callback as AdLoader.LoadListener?
        listener?.eventCallback?.onAdShown(listener.slot.slotId)
    }
}
