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


    override fun onAdClicked(pos: String?) {
        val l = callback as AdLoader.LoadListener?
        l?.eventCallback?.onAdClicked(l.slot.slotId)
    }

    override fun onAdClosed(pos: String?) {
        val l = callback as AdLoader.LoadListener?
        l?.eventCallback?.onAdClosed(l.slot.slotId)
    }

    override fun onAdFailed(position: String?) {
        // count failures
        ++failCount
        Analytics.debug("out load failed $position")
        // wait until every unit has reported
        if (failCount + loadedCount < unitIds.size) {
            return
        }
        // a cached ad counts as loaded
        for (unit in unitIds) {
            if (loader.hasCachedAd(slot.slotId)) {
                onAdLoaded(unit)
                return
            }
        }
        val l = callback as AdLoader.LoadListener?
        if (l != null && !finished) {
            finished = true
            if (l.loader.hasCachedAd(l.slot.slotId)) {
                l.eventCallback?.onAdLoaded(l.slot.slotId)
            } else {
                // fail or retry
                val nextLevel = l.loader.slotConfig!!.nextLevel(l.slot, l.level)
                // try the next level if there is one
                if (nextLevel != -1) {
                    l.loader.loadSlot(l.slot, nextLevel, l.eventCallback)
                } else {
                    // not cached and no further level
                    l.eventCallback?.onAdFailed(l.slot.slotId)
                }
            }
        }
    }

    override fun onAdLoaded(unit: String?) {
        ++loadedCount
        val l = callback
        if (l == null || finished) {
            return
        }
        if (failCount + loadedCount < unitIds.size && !timeoutTimer.isPending) {
            if (unit == unitIds[0] || unit == unitIds[1]) {
                l.onReady()
                finished = true
            }
            return
        }
        for (cachedUnit in unitIds) {
            if (loader.hasCachedAd(slot.slotId)) {
                l.onReady()
                finished = true
                return
            }
        }
    }

    override fun onAdShown(pos: String?) {
        val l = callback as AdLoader.LoadListener?
        l?.eventCallback?.onAdShown(l.slot.slotId)
    }
}
