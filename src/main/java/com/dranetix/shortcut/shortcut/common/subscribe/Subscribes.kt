/*
 * Reduces the billing repository's per-SKU purchase flows to one boolean that is true when any of
 * them is purchased. Each new value is pushed to a shared flow and saved under "key_subs", which
 * isSubscribed reads back. A new observeSubscriptionState call replaces the previous collection,
 * so only the latest SKU list is watched.
 */
package com.dranetix.shortcut.shortcut.common.subscribe

import android.util.Log
import com.dranetix.shortcut.shortcut.common.utils.AppCoroutineScope
import com.dranetix.shortcut.shortcut.common.utils.decodeBoolFlag
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import com.xm.play.billing.Billing
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Created with no replay, so a collector that subscribes after an emission misses it. isSubscribed
 * gives the last saved value.
 */
val subscriptionFlow = MutableSharedFlow<Boolean>()
val subscriptionState: SharedFlow<Boolean> get() = subscriptionFlow.asSharedFlow()

var collectJob: Job? = null
var savedState: Boolean? = null

/**
 * Returns false until a state has been saved at least once.
 */
fun isSubscribed(): Boolean = getBoolean("key_subs", false)

fun observeSubscriptionState(skus: List<String>) {
    // Cancelling first keeps an older SKU list from writing competing states.
    collectJob?.cancel(null)
    val flows = ArrayList<Flow<Boolean>>()
    for (sku in skus) {
        flows.add(Billing.billingRepository.isPurchased(sku))
    }
    // combine waits until every flow has emitted once. After that, [false, true] gives true and
    // [false, false] gives false.
    val combinedFlow = combine(flows) { values -> values.contains(true) }
    collectJob = combinedFlow.onEach { newState ->
        val oldState = savedState
        // Emitting in its own coroutine means the collector is not held up by slow subscribers.
        AppCoroutineScope.launch { subscriptionFlow.emit(newState) }
        savedState = newState
        Log.e("key_subs", "saveSubscriptionState $newState")
        decodeBoolFlag("key_subs", newState)
    }.launchIn(AppCoroutineScope)
}
