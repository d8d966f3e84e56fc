package ads.mediation

import android.os.Bundle
import tracking.Tracker
import kotlin.jvm.internal.r_2

class TrackingCallback(
    slot: String,
    var delegate: RewardCallback?,
    var tracker: Tracker?
) : RewardCallback() {
    var requestTime: Long = -1L

    init {
        requestTime = System.currentTimeMillis()
        r_2.d("adm request $slot")
        tracker?.track(slot, "request", null)
    }

    override fun onReward(unitId: String) {
        r_2.d("adm reward $unitId")
        val bundle = Bundle()
        bundle.putLong("toImpressionTime", System.currentTimeMillis() - requestTime)
        tracker?.track(unitId, "reward", bundle)
        delegate?.onReward(unitId)
    }

    override fun p(unitId: String?) {
        r_2.d("adm click $unitId")
        tracker?.track(unitId, "clicked", null)
        delegate?.p(unitId)
    }

    override fun q(unitId: String?) {
        r_2.d("adm closed ")
        tracker?.track(unitId, "closed", null)
        delegate?.q(unitId)
    }

    override fun r(unitId: String?) {
        r_2.d("adm load failed $unitId")
        tracker?.track(unitId, "failed", null)
        delegate?.r(unitId)
    }

    override fun s(unitId: String?) {
        r_2.d("adm loaded $unitId")
        val bundle = Bundle()
        bundle.putLong("toLoadTime", System.currentTimeMillis() - requestTime)
        tracker?.track(unitId, "loaded", bundle)
        delegate?.s(unitId)
    }

    override fun t(unitId: String?) {
        r_2.d("adm shown $unitId")
        val bundle = Bundle()
        bundle.putLong("toImpressionTime", System.currentTimeMillis() - requestTime)
        tracker?.track(unitId, "shown", bundle)
        delegate?.t(unitId)
    }
}
