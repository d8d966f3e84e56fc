/*
 * Fetches the ad config over the network with Rx, caches it as JSON in MMKV under sp_ad_config,
 * and reports the slot list or an error to an AdConfigCallback. The request runs on the io
 * scheduler and the result is delivered on the main thread. A payload whose slot list is null or
 * empty counts as an error and is not cached.
 */
package com.dranetix.shortcut.shortcut.common.ad.config

import app.observer.CallbackObserver
import com.dranetix.shortcut.shortcut.common.ad.config.model.AdConfigData
import com.dranetix.shortcut.shortcut.common.ad.config.model.AdConfigResponse
import com.dranetix.shortcut.shortcut.common.utils.gson
import com.dranetix.shortcut.shortcut.common.utils.mmkvHolder
import com.dranetix.shortcut.shortcut.common.ad.AdConfigCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiProvider

class AdConfigManager {
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AdConfigManager() }
    }

    fun fetchAdConfig(callback: AdConfigCallback) {
        ApiProvider.getApi<AdConfigService>().getAdConfig()
            .map { it.data!! }
            // subscribe and unsubscribe on the io scheduler, deliver on the main thread
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver({
            callback.onError(it.toString())
        }) {
            it as AdConfigData?
            val slots = if (!it?.adSlotList.isNullOrEmpty()) {
                it?.adSlotList!!
            } else null
            // slots is null both when the payload is null and when its list is empty, so both
            // cases end here with "no data".
            if (slots.isNullOrEmpty()) {
                callback.onError("no data")
            } else {
                // A failure while caching is ignored, so the caller still receives the slots that
                // were fetched.
                try {
                    var adConfigResponse = AdConfigResponse(it)
                    var jsonStr = gson.toJson(adConfigResponse)
                    mmkvHolder.putString("sp_ad_config", jsonStr)
                } catch (e: Exception) {

                }
                callback.onSuccess(it?.adSlotList!!)
            }
        })
    }
}
