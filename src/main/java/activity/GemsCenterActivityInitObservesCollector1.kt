package activity

import com.xm.play.billing.Billing
import kotlinx.coroutines.flow.FlowCollector

class GemsCenterActivityInitObservesCollector1(private val activity: GemsCenterActivity) :
    FlowCollector<String> {
    override suspend fun emit(message: String) {
        Billing.billingRepository.buySku(activity, message)
    }
}
