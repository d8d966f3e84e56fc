package com.dranetix.shortcut.shortcut.common.subscribe

import android.util.Log
import com.dranetix.shortcut.shortcut.common.utils.AppCoroutineScope
import com.dranetix.shortcut.shortcut.common.utils.decodeBoolFlag
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

val subscriptionFlow = MutableSharedFlow<Boolean>()
val subscriptionState: SharedFlow<Boolean> get() = subscriptionFlow.asSharedFlow()

var collectJob: Job? = null
var savedState: Boolean? = null

fun isSubscribed(): Boolean = true

fun observeSubscriptionState(skus: List<String>) {
    collectJob?.cancel(null)
    val flows = ArrayList<Flow<Boolean>>()
    for (sku in skus) {
    }
    val combinedFlow = combine(flows) { values -> values.contains(true) }
    collectJob = combinedFlow.onEach { newState ->
        val oldState = savedState
        AppCoroutineScope.launch { subscriptionFlow.emit(newState) }
        savedState = newState
        Log.e("key_subs", "saveSubscriptionState $newState")
        "key_subs".decodeBoolFlag(newState)
    }.launchIn(AppCoroutineScope)
}
