package ad.loader

import com.qisiemoji.mediation.model.Slot
import kotlin.jvm.internal.n_2
import kotlin.jvm.internal.r_2
import app.ads.request.AdLoadRequest

class SlotLoadTracker(
        val loader: NativeAdLoader,
        timer: Long,
        val slot: Slot,
        val unitIds: Array<String>,
        val listener: SlotLoadListener?
    ): n_2() {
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

        override fun s(unitId: String) {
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

        override fun t(unitId: String) {
            listener?.onShown()
        }

        override fun p(unitId: String) {
            listener?.onClicked()
        }

        override fun q(unitId: String) {
            listener?.onClosed()
        }

        override fun r(unitId: String) {
            failCount += 1
            if (successCount + failCount >= unitIds.size) {
                for (slot in unitIds) {
                    if (loader.hasReadyAd(this.slot.slotId)) {
                        s(slot)
                        return
                    }
                }
                if (listener != null && !finished) {
                    finished = true
                    r_2.d("out load failed $unitId")
                    listener.onRetry()
                }
            }
        }
    }
