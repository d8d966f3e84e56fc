/*
 * Per-unit callback handed to an adapter's fetchAd. Every event goes to the parent SlotUnitLoader
 * with the unit id of its own slotUnit rather than the id the adapter reports, so the loader's
 * counts stay tied to the configured units.
 */
package app.ads.loader

import com.qisiemoji.mediation.model.SlotUnit
import ads.core.AdCallback

class SlotUnitCallback(@JvmField val parent: SlotUnitLoader, @JvmField val slotUnit: SlotUnit) : AdCallback() {

    override fun onAdFailed(unitId: String?) {

        parent.onAdFailed(slotUnit.unitId)
    }

    override fun onAdClicked(unitId: String?) {
        parent.onAdClicked(slotUnit.unitId)
    }

    override fun onAdClosed(unitId: String?) {
        parent.onAdClosed(slotUnit.unitId)
    }

    override fun onAdShown(unitId: String?) {
        parent.onAdShown(slotUnit.unitId)
    }

    // each load event is passed straight up to the parent
    override fun onAdLoaded(unitId: String?) {
        parent.onAdLoaded(slotUnit.unitId)
    }
}
