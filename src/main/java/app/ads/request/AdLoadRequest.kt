package app.ads.request

import android.os.Handler
import ads.core.AdCallback
import tracking.Analytics

/**
 * The wait of one waterfall level: run (on the loader's executor) it starts the level's clock on the
 * handler; when the time runs out it is pending (from then any loaded unit completes the level) and
 * the loader's timeout task runs.
 */
class AdLoadRequest(
    private val handler: Handler,
    private val timeout: Long,
    callback: AdCallback,
    private val timeoutTask: Runnable,
    private val unitIds: Array<String>
) : Runnable {
    /**
     * Becomes true when the time runs out and is never reset.
     */
    var isPending = false

    override fun run() {
        // Never cancelled, so the task runs even after the level finished.
        handler.postDelayed({
            Analytics.debug("level timeout ${unitIds.joinToString()}")
            isPending = true
            timeoutTask.run()
        }, timeout)
    }
}
