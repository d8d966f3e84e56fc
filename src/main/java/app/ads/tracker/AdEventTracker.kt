package app.ads.tracker

import android.os.Bundle
import ads.core.AdCallback
import tracking.Tracker

class AdEventTracker(pos: String?, delegate: AdCallback?, listener: Tracker?) :
    AdCallback() {
    @JvmField
    var waterfall: Tracker?
    @JvmField
    var delegate: AdCallback?
    @JvmField
    var loadST = -1L

    init {
        this.delegate = delegate
        this.waterfall = listener
        loadST = System.currentTimeMillis()
        listener?.track(pos, "request", null)
    }

    override fun onAdClicked(pos: String?) {
        waterfall?.track(pos, "clicked", null)
        delegate?.onAdClicked(pos)
    }

    override fun onAdClosed(pos: String?) {
        waterfall?.track(pos, "closed", null)
        delegate?.onAdClosed(pos)
    }

    override fun onAdFailed(pos: String?) {
        waterfall?.track(pos, "failed", null)
        delegate?.onAdFailed(pos)
    }

    override fun onAdLoaded(pos: String?) {
        val arg = Bundle()
        arg.putLong("toLoadTime", System.currentTimeMillis() - loadST)
        waterfall?.track(pos, "loaded", arg)
        delegate?.onAdLoaded(pos)
    }

    override fun onAdShown(pos: String?) {
        val arg = Bundle()
        arg.putLong("toImpressionTime", System.currentTimeMillis() - loadST)
        waterfall?.track(pos, "shown", arg)
        delegate?.onAdShown(pos)
    }
}
