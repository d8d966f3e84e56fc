package app.ads.tracker

import android.os.Bundle
import kotlin.jvm.internal.n_2

class AdEventTracker(pos: String?, delegate: n_2?, listener: AdEventReporter?) :
    n_2() {
    @JvmField
    var waterfall: AdEventReporter?
    @JvmField
    var delegate: n_2?
    @JvmField
    var loadST = -1L

    init {
        this.delegate = delegate
        this.waterfall = listener
        loadST = System.currentTimeMillis()
        listener?.onEvent(pos, "request", null)
    }

    override fun p(pos: String?) {
        waterfall?.onEvent(pos, "clicked", null)
        delegate?.p(pos)
    }

    override fun q(pos: String?) {
        waterfall?.onEvent(pos, "closed", null)
        delegate?.q(pos)
    }

    override fun r(pos: String?) {
        waterfall?.onEvent(pos, "failed", null)
        delegate?.r(pos)
    }

    override fun s(pos: String?) {
        val arg = Bundle()
        arg.putLong("toLoadTime", System.currentTimeMillis() - loadST)
        waterfall?.onEvent(pos, "loaded", arg)
        delegate?.s(pos)
    }

    override fun t(pos: String?) {
        val arg = Bundle()
        arg.putLong("toImpressionTime", System.currentTimeMillis() - loadST)
        waterfall?.onEvent(pos, "shown", arg)
        delegate?.t(pos)
    }
}
