package tracking

import android.os.Bundle

/**
 * Where the tracking callbacks report an ad's events (request, loaded, shown, clicked, closed, failed, reward).
 */
interface Tracker {
    fun track(id: String?, event: String, bundle: Bundle?)
}
