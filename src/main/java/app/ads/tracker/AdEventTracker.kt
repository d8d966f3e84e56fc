/*
 * Wraps an AdCallback so that each ad event is first recorded with the tracker under the reported
 * unit id and then passed on to the delegate; either one may be null and is then skipped.
 * Construction records a request for the slot and stamps loadST, from which the loaded and shown
 * events report elapsed milliseconds.
 */
package app.ads.tracker

import android.os.Bundle
import ads.core.AdCallback
import tracking.Tracker

class AdEventTracker(slot: String?, delegate: AdCallback?, tracker: Tracker?) :
    AdCallback() {
    @JvmField
    var tracker: Tracker?
    @JvmField
    var delegate: AdCallback?
    @JvmField
    var loadST = -1L

    init {
        this.delegate = delegate
        this.tracker = tracker
        loadST = System.currentTimeMillis()
        tracker?.track(slot, "request", null)
    }

    override fun onAdClicked(unitId: String?) {
        tracker?.track(unitId, "clicked", null)
        delegate?.onAdClicked(unitId)
    }

    override fun onAdClosed(unitId: String?) {
        tracker?.track(unitId, "closed", null)
        delegate?.onAdClosed(unitId)
    }

    override fun onAdFailed(unitId: String?) {
        tracker?.track(unitId, "failed", null)
        delegate?.onAdFailed(unitId)
    }

    override fun onAdLoaded(unitId: String?) {
        val arg = Bundle()
        // Example: a load finishing 1500 ms after construction records toLoadTime as 1500.
        arg.putLong("toLoadTime", System.currentTimeMillis() - loadST)
        tracker?.track(unitId, "loaded", arg)
        delegate?.onAdLoaded(unitId)
    }

    override fun onAdShown(unitId: String?) {
        val arg = Bundle()
        arg.putLong("toImpressionTime", System.currentTimeMillis() - loadST)
        tracker?.track(unitId, "shown", arg)
        delegate?.onAdShown(unitId)
    }
}
