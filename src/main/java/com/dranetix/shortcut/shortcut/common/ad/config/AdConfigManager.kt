package com.dranetix.shortcut.shortcut.common.ad.config

import com.dranetix.shortcut.shortcut.common.ad.config.model.AdConfigResponse
import com.dranetix.shortcut.shortcut.common.utils.gson
import com.dranetix.shortcut.shortcut.common.utils.mmkvHolder
import io.reactivex.internal.operators.observable.ObservableObserveOn
import io.reactivex.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.internal.operators.observable.ObservableUnsubscribeOn
import io.reactivex.internal.operators.observable.h_2
import io.reactivex.internal.operators.observable.i_2
import java.util.Objects
import com.dranetix.shortcut.shortcut.common.ad.AdConfigCallback
import adconfig.AdConfigService
import helpers.CoroutineHelpers
import observer.CallbackObserver
import rx.RxFunction

class AdConfigManager {
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AdConfigManager() }
    }

    fun fetchAdConfig(callback: AdConfigCallback) {
        val service = CoroutineHelpers.getService(AdConfigService::class.java)
        val upstream = i_2(h_2(service.getAdConfig(), CoroutineHelpers()), RxFunction())
        // subscribe and unsubscribe on the io scheduler, deliver on the main thread
        val ioScheduler = r5.a_2.a
        Objects.requireNonNull(ioScheduler, "scheduler is null")
        val subscribed = ObservableSubscribeOn(ObservableUnsubscribeOn(upstream, ioScheduler), ioScheduler)
        val mainScheduler = j5.a_2.a
        Objects.requireNonNull(mainScheduler, "scheduler == null")
        val bufferSize = i5.e_2.a
        io.reactivex.internal.functions.a_2.b(bufferSize, "bufferSize")
        ObservableObserveOn(subscribed, mainScheduler, bufferSize).subscribe(CallbackObserver({
            callback.onError(it.toString())
        }) {
            val slots = if (!it?.adSlotList.isNullOrEmpty()) {
                it?.adSlotList!!
            } else null
            if (slots.isNullOrEmpty()) {
                callback.onError("no data")
            } else {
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
