package ad.loader

import com.qisiemoji.mediation.model.Slot
import ads.core.AdCallback
import tracking.Analytics
import app.ads.request.AdLoadRequest

class SlotLoadTracker(
        val loader: NativeAdLoader,
        timer: Long,
        val slot: Slot,
        val unitIds: Array<String>,
        val listener: SlotLoadListener?
    ): AdCallback() {
        val request = AdLoadRequest(loader.mTimer, timer, this, {
            // the level's time is up: a unit loaded meanwhile completes it
            if (listener != null && !finished && loader.hasReadyAd(slot.slotId)) {
                listener.onLoaded()
                finished = true
            }
        }, unitIds)
        var successCount = 0
        var failCount = 0
        var finished = false

        override fun onAdLoaded(unitId: String) {
            successCount += 1
            if (listener != null && !finished) {
                // Units still outstanding and the request not pending: only the first two units finish the load
                if (successCount + failCount < unitIds.size
                    && !request.isPending) {
                    if (unitId == unitIds[0] || unitId == unitIds[1]) {
                        listener.onLoaded()
                        finished = true
                    }
                    return
                }
                for (slot in unitIds) {
                    if (loader.hasReadyAd(this.slot.slotId)) {
                        listener.onLoaded()
                        finished = true
                        return
                    }
                }
            }
        }

        override fun onAdShown(unitId: String) {
            listener?.onShown()
        }

        override fun onAdClicked(unitId: String) {
            listener?.onClicked()
        }

        override fun onAdClosed(unitId: String) {
            listener?.onClosed()
        }

        override fun onAdFailed(unitId: String) {
            failCount += 1
            if (successCount + failCount >= unitIds.size) {
                for (slot in unitIds) {
                    if (loader.hasReadyAd(this.slot.slotId)) {
                        onAdLoaded(slot)
                        return
                    }
                }
                if (listener != null && !finished) {
                    finished = true
                    Analytics.debug("out load failed $unitId")
                    listener.onRetry()
                }
            }
        }
    }
