package app.ads.tracker

import android.os.Bundle
import kotlin.jvm.internal.n_2
import tracking.Tracker

class AdEventTracker(pos: String?, delegate: n_2?, listener: Tracker?) :
    n_2() {
    @JvmField
    var waterfall: Tracker?
    @JvmField
    var delegate: n_2?
    @JvmField
    var loadST = -1L

    init {
        this.delegate = delegate
        this.waterfall = listener
        loadST = System.currentTimeMillis()
        listener?.track(pos, "request", null)
    }

    override fun p(pos: String?) {
        waterfall?.track(pos, "clicked", null)
        delegate?.p(pos)
    }

    override fun q(pos: String?) {
        waterfall?.track(pos, "closed", null)
        delegate?.q(pos)
    }

    override fun r(pos: String?) {
        waterfall?.track(pos, "failed", null)
        delegate?.r(pos)
    }

    override fun s(pos: String?) {
        val arg = Bundle()
        arg.putLong("toLoadTime", System.currentTimeMillis() - loadST)
        waterfall?.track(pos, "loaded", arg)
        delegate?.s(pos)
    }

    override fun t(pos: String?) {
        val arg = Bundle()
        arg.putLong("toImpressionTime", System.currentTimeMillis() - loadST)
        waterfall?.track(pos, "shown", arg)
        delegate?.t(pos)
    }
}
