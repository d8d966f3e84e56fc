package app.ads.store

import ads.core.AdStoreCallback
import ads.core.AdCallback

open class MapStore : AdStoreCallback {

    @JvmField
    var primaryMap: Any? = null
    @JvmField
    var secondaryMap: Any? = null

    constructor() {
        primaryMap = HashMap<Any, Any>()
        secondaryMap = HashMap<Any, Any>()
    }

    fun getMap(mode: Boolean): Map<*, *>? {
        return (if (mode) secondaryMap else primaryMap) as Map<*, *>?
    }

    constructor(map0: String?, map1: AdCallback?) {
        this.primaryMap = map1
        this.secondaryMap = map0
    }

    final override fun onPrepare() {
    }

    override fun onError(error: String?) {
    }

    constructor(map0: AdStoreEntry, map1: Any?) {
        this.primaryMap = map0
        this.secondaryMap = map1
    }

    final override fun onReset() {
    }

    override fun onLoadError(errorMsg: String?) {
    }

    final override fun onRelease() {
    }
}
