/*
 * Holds shared ad state: a single instance, two atomic flags in the companion, and a getter for
 * the AdConfig singleton.
 */
package com.dranetix.shortcut.shortcut.common.ad

import adslot.AdConfig
import java.util.concurrent.atomic.AtomicBoolean

class AdStateHolder {
    companion object {
        val instance = AdStateHolder()

        var loadingFlag = AtomicBoolean(false)

        var readyFlag = AtomicBoolean(false)
    }

    fun getManager(): AdConfig {
        return AdConfig.getInstance()
    }
}
