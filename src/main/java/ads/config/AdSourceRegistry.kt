package ads.config

import app.ads.adapter.AdAdapter
import com.qisiemoji.mediation.adapter.NetworkAdapter

/**
 * The ad networks the loaders fetch from, one adapter per network.
 */
class AdSourceRegistry(val adapters: List<AdAdapter> = listOf(NetworkAdapter("admob"), NetworkAdapter("applovin"))) {

    /** No network to ask: every load fails at once. */
    fun isDisabled(): Boolean = adapters.isEmpty()
}
