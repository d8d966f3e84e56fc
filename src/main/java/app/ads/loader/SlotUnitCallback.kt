package app.ads.loader

import com.qisiemoji.mediation.model.SlotUnit
import kotlin.jvm.internal.n_2

class SlotUnitCallback(@JvmField val parent: SlotUnitLoader, @JvmField val slotUnit: SlotUnit) : n_2() {

    override fun r(mediation: String?) {

        parent.r(slotUnit.unitId)
    }

    override fun p(pos: String?) {
        parent.p(slotUnit.unitId)
    }

    override fun q(pos: String?) {
        parent.q(slotUnit.unitId)
    }

    override fun t(pos: String?) {
        parent.t(slotUnit.unitId)
    }

    // each load event is passed straight up to the parent
    override fun s(mediation: String?) {
        parent.s(slotUnit.unitId)
    }
}
