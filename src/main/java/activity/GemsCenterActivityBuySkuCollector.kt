package activity

import com.xm.play.billing.Billing
import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts the Play purchase flow for each sku id the activity emits.
 */
class GemsCenterActivityBuySkuCollector(private val activity: GemsCenterActivity) :
    FlowCollector<String> {
    override suspend fun emit(skuId: String) {
        Billing.billingRepository.buySku(activity, skuId)
    }
}
