/*
 * Resumes a waiting continuation with the first string it receives. It ignores later values, and
 * values that arrive after cancellation, by checking and setting the shared flag.
 */
package viewmodel

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector

class ResumeCollector(private val continuation: CancellableContinuation<String>, private val resumed: AtomicReference<Boolean?>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (continuation.isActive && resumed.get() != true) {
            continuation.resumeWith(Result.success(value))
            resumed.set(true)
        }
    }
}
