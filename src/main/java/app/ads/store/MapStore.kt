/*
 * Holds two untyped slots, primaryMap and secondaryMap. The no-argument constructor fills both
 * with empty HashMaps, while the other constructors store the given objects unchanged. getMap
 * picks one slot and casts it to Map, and every store lifecycle callback does nothing.
 */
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

    fun getMap(secondary: Boolean): Map<*, *>? {
        return (if (secondary) secondaryMap else primaryMap) as Map<*, *>?
    }

    constructor(secondaryMap: String?, primaryMap: AdCallback?) {
        this.primaryMap = primaryMap
        this.secondaryMap = secondaryMap
    }

    final override fun onPrepare() {
    }

    override fun onError(error: String?) {
    }

    constructor(primaryMap: AdStoreEntry, secondaryMap: Any?) {
        this.primaryMap = primaryMap
        this.secondaryMap = secondaryMap
    }

    final override fun onReset() {
    }

    override fun onLoadError(errorMsg: String?) {
    }

    final override fun onRelease() {
    }
}
