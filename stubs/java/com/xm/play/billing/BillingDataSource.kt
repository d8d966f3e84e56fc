package com.xm.play.billing

import android.app.Activity
import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Stand-in for the maker's Play Billing data source (com.xm.play.billing, over Google Play Billing;
 * there is no Play store here). It answers unpaid: every product is unpurchased, no product has a
 * price (the store never returned its details), and launching a purchase buys nothing. Only
 * [markPurchased], which tests call, marks a product bought.
 */
class BillingDataSource(
    val application: Application?,
    val scope: CoroutineScope,
    val publicKey: String
) {
    private val purchased = HashMap<String, MutableStateFlow<Boolean>>()

    private fun state(sku: String) = synchronized(purchased) {
        purchased.getOrPut(sku) { MutableStateFlow(false) }
    }

    fun isPurchased(sku: String): Flow<Boolean> = state(sku)

    fun getSkuPrice(sku: String): Flow<String> = emptyFlow()

    fun launchBillingFlow(activity: Activity?, sku: String) {
    }

    /** Consumes the bought in-app product [sku] (as Play's consume): it can be bought again. */
    fun consumeInappPurchase(sku: String) {
        state(sku).value = false
    }

    /** For tests: the purchase a real store would report for [sku]. */
    fun markPurchased(sku: String) {
        state(sku).value = true
    }
}
