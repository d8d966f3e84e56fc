package viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Emits the default price when the price flow fails
internal class GemsPurchaseViewModelDefaultPriceOnError(private val defaultPrice: String) :
    suspend (FlowCollector<String>, Throwable) -> Unit {
    /**
     * The cause is dropped, not rethrown. After this one default value the flow completes.
     */
    override suspend fun invoke(collector: FlowCollector<String>, cause: Throwable) {
        collector.emit(defaultPrice)
    }
}
