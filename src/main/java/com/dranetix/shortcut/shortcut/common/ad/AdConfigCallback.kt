package com.dranetix.shortcut.shortcut.common.ad

import com.qisiemoji.mediation.model.Slot

interface AdConfigCallback {
    fun onSuccess(data: List<Slot>?)
    fun onError(error: String)
}
