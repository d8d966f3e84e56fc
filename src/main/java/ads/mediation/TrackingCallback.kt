/*
 * Logs and tracks each ad event and then forwards it unchanged to the delegate. requestTime is set
 * once, at construction, so the timings sent with loaded, shown and reward are measured from
 * creation. For example, if it is created at 1000 ms and loads at 3500 ms, toLoadTime is 2500.
 */
package ads.mediation

import android.os.Bundle
import tracking.Tracker
import tracking.Analytics

class TrackingCallback(
    slot: String,
    var delegate: RewardCallback?,
    var tracker: Tracker?
) : RewardCallback() {
    /**
     * Its value is replaced in init by the construction time.
     */
    var requestTime: Long = -1L

    init {
        requestTime = System.currentTimeMillis()
        Analytics.debug("adm request $slot")
        // The request event is tracked under the slot name; later events are tracked under the
        // unit id they carry.
        tracker?.track(slot, "request", null)
    }

    override fun onReward(unitId: String) {
        Analytics.debug("adm reward $unitId")
        val bundle = Bundle()
        // Reward uses the same key as shown and measures from the request, not from the
        // impression.
        bundle.putLong("toImpressionTime", System.currentTimeMillis() - requestTime)
        tracker?.track(unitId, "reward", bundle)
        delegate?.onReward(unitId)
    }

    override fun onAdClicked(unitId: String?) {
        Analytics.debug("adm click $unitId")
        tracker?.track(unitId, "clicked", null)
        delegate?.onAdClicked(unitId)
    }

    override fun onAdClosed(unitId: String?) {
        Analytics.debug("adm closed ")
        tracker?.track(unitId, "closed", null)
        delegate?.onAdClosed(unitId)
    }

    override fun onAdFailed(unitId: String?) {
        Analytics.debug("adm load failed $unitId")
        tracker?.track(unitId, "failed", null)
        delegate?.onAdFailed(unitId)
    }

    override fun onAdLoaded(unitId: String?) {
        Analytics.debug("adm loaded $unitId")
        val bundle = Bundle()
        bundle.putLong("toLoadTime", System.currentTimeMillis() - requestTime)
        tracker?.track(unitId, "loaded", bundle)
        delegate?.onAdLoaded(unitId)
    }

    override fun onAdShown(unitId: String?) {
        Analytics.debug("adm shown $unitId")
        val bundle = Bundle()
        bundle.putLong("toImpressionTime", System.currentTimeMillis() - requestTime)
        tracker?.track(unitId, "shown", bundle)
        delegate?.onAdShown(unitId)
    }
}
