/*
 * Provides one process-wide coroutine scope whose context is just the IO dispatcher, with no Job
 * attached.
 */
package com.dranetix.shortcut.shortcut.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import kotlin.coroutines.CoroutineContext

/**
 * 全局协程作用域，运行在 IO 调度器上
 */
object AppCoroutineScope : CoroutineScope {
    val context = Dispatchers.IO
    override val coroutineContext: CoroutineContext get() = context
}
