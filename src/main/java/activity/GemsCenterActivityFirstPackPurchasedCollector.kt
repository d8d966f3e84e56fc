/*
 * Grants the first gems pack's coins and consumes its SKU when a purchase-result flow emits true.
 */
package activity

import billing.SkuConfig
import com.xm.play.billing.Billing
import kotlinx.coroutines.flow.FlowCollector
import repository.GemsRepository

class GemsCenterActivityFirstPackPurchasedCollector(private val activity: GemsCenterActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(succ: Boolean) {
        if (succ) {
            val item = activity.purchaseViewModel.getData(0)
            GemsRepository.instance.grantGems(item.coins)
            // Consumed after the grant; index 0 must match the index passed to getData above.
            Billing.billingRepository.billingDataSource.consumeInappPurchase(SkuConfig.gemsSkuIds[0])
        }
    }
}
