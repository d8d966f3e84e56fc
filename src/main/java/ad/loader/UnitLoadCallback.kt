/*
 * Forwards every event of one unit's load to its SlotLoadTracker. It replaces the reported id with
 * the unit id from the config, so the tracker can compare it against its own unitIds.
 */
package ad.loader

import com.qisiemoji.mediation.model.SlotUnit
import ads.core.AdCallback

class UnitLoadCallback(val tracker:SlotLoadTracker, val unit: SlotUnit): AdCallback() {
        override fun onAdLoaded(unitId: String) {
            tracker.onAdLoaded(unit.unitId)
        }

        override fun onAdShown(unitId: String) {
            tracker.onAdShown(unit.unitId)
        }

        override fun onAdClosed(unitId: String) {
            tracker.onAdClosed(unit.unitId)
        }

        override fun onAdClicked(unitId: String) {
            tracker.onAdClicked(unit.unitId)
        }

        override fun onAdFailed(unitId: String) {
            tracker.onAdFailed(unit.unitId)
        }

    }
