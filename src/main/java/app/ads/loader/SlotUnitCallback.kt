package app.ads.loader

import com.qisiemoji.mediation.model.SlotUnit
import ads.core.AdCallback

class SlotUnitCallback(@JvmField val parent: SlotUnitLoader, @JvmField val slotUnit: SlotUnit) : AdCallback() {

    override fun onAdFailed(mediation: String?) {

        parent.onAdFailed(slotUnit.unitId)
    }

    override fun onAdClicked(pos: String?) {
        parent.onAdClicked(slotUnit.unitId)
    }

    override fun onAdClosed(pos: String?) {
        parent.onAdClosed(slotUnit.unitId)
    }

    override fun onAdShown(pos: String?) {
        parent.onAdShown(slotUnit.unitId)
    }

    // each load event is passed straight up to the parent
    override fun onAdLoaded(mediation: String?) {
        parent.onAdLoaded(slotUnit.unitId)
    }
}
