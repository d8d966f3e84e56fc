package activity

import kotlinx.coroutines.flow.FlowCollector

class GemsCenterActivityInitObservesCollector1(private val activity: GemsCenterActivity) :
    FlowCollector<String> {
    // Emitted messages are ignored.
    override suspend fun emit(message: String) {
    }
}
