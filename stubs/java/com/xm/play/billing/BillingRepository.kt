package com.xm.play.billing

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Stand-in for the maker's Play Billing repository (com.xm.play.billing, not published): what the
 * app asks about products, passed to the stand-in [BillingDataSource], which answers unpaid.
 */
class BillingRepository(val billingDataSource: BillingDataSource, val scope: CoroutineScope) {

    fun isPurchased(sku: String): Flow<Boolean> = billingDataSource.isPurchased(sku)

    fun getSkuPrice(sku: String): Flow<String> = billingDataSource.getSkuPrice(sku)

    fun buySku(activity: Activity, sku: String) = billingDataSource.launchBillingFlow(activity, sku)
}
