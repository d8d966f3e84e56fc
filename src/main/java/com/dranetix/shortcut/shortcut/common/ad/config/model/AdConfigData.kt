/*
 * Gson model of the config payload: the ad slot list and a timeused string, each null when the
 * JSON omits it.
 */
package com.dranetix.shortcut.shortcut.common.ad.config.model

import com.google.gson.annotations.SerializedName
import com.qisiemoji.mediation.model.Slot
import java.io.Serializable

class AdConfigData : Serializable {
    @SerializedName("adSlotList")
    val adSlotList: List<Slot>? = null

    @SerializedName("timeused")
    val timeused: String? = null
}
