/*
 * Connects the ad loader interface to the remote ad config: load asks AdConfigManager for slots
 * and passes a successful result to the listener as an AdSlotCallback.
 */
package com.dranetix.shortcut.shortcut.common.ad

import com.dranetix.shortcut.shortcut.common.ad.config.AdConfigManager
import com.qisiemoji.mediation.model.Slot
import adloader.AdListener
import adloader.AdLoader
import adslot.AdSlotCallback

class AdConfigLoader : AdLoader {
    override fun load(callback: AdListener) {
        try {
            AdConfigManager.instance.fetchAdConfig(object : AdConfigCallback {
                override fun onSuccess(data: List<Slot>?) {
                    (callback as AdSlotCallback).onLoaded(data)
                }

                // Errors here and exceptions from the fetch are ignored, so the listener gets no
                // callback at all.
                override fun onError(error: String) {
                }
            })
        } catch (e: Exception) {
        }
    }
}
