package com.xm.play.billing

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Stand-in for the configuration of the maker's Play Billing wrapper (com.xm.play.billing, not
 * published), as src/main/java/com/xm/play/billing/Billing.kt reads it.
 */
class BillingConfig(val debug: Boolean) {
    val application: Application? = null
    val scope: CoroutineScope = MainScope()
    val publicKey: String = ""
}
