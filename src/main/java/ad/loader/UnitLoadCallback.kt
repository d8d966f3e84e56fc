package ad.loader

import com.qisiemoji.mediation.model.SlotUnit
import kotlin.jvm.internal.n_2

class UnitLoadCallback(val tracker:SlotLoadTracker, val unit: SlotUnit): n_2() {
        override fun s(unitId: String) {
            tracker.s(unit.unitId)
        }

        override fun t(unitId: String) {
            tracker.t(unit.unitId)
        }

        override fun q(unitId: String) {
            tracker.q(unit.unitId)
        }

        override fun p(unitId: String) {
            tracker.p(unit.unitId)
        }

        override fun r(unitId: String) {
            tracker.r(unit.unitId)
        }

    }
