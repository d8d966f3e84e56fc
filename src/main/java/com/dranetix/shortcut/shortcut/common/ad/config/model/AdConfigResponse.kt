/*
 * Cache envelope serialized by AdConfigManager: the constructor argument fills data, and errorCode
 * and errorMsg stay null.
 */
package com.dranetix.shortcut.shortcut.common.ad.config.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AdConfigResponse(data: AdConfigData?) : Serializable {
    @SerializedName("errorCode")
    val errorCode: Int? = null

    @SerializedName("errorMsg")
    val errorMsg: String? = null

    @SerializedName("data")
    var data: AdConfigData? = null

    init {
        this.data = data
    }
}
