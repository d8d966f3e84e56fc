package com.dranetix.shortcut.shortcut.common.ad.config

import com.dranetix.shortcut.shortcut.common.ad.config.model.AdConfigResponse
import io.reactivex.Observable
import retrofit2.http.GET

interface AdConfigService {
    /**
     * The path is relative to the Retrofit base URL. The request is made on subscription, once per
     * subscriber.
     */
    @GET("adconfig")
    fun getAdConfig(): Observable<AdConfigResponse>
}
