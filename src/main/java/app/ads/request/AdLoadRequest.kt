package app.ads.request

import android.os.Handler
import kotlin.jvm.internal.n_2
import kotlin.jvm.internal.r_2

/**
 * The wait of one waterfall level: run (on the loader's executor) it starts the level's clock on the
 * handler; when the time runs out it is pending (from then any loaded unit completes the level) and
 * the loader's timeout task runs.
 */
class AdLoadRequest(
    private val handler: Handler,
    private val timeout: Long,
    callback: n_2,
    private val timeoutTask: Runnable,
    private val unitIds: Array<String>
) : Runnable {
    var isPending = false

    override fun run() {
        handler.postDelayed({
            r_2.d("level timeout ${unitIds.joinToString()}")
            isPending = true
            timeoutTask.run()
        }, timeout)
    }
}
