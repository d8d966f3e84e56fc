/*
 * Run as a coroutine block, this emits the given icon, which may be null, on the view model's
 * _installSuccess flow.
 */
package com.dranetix.shortcut.shortcut.app.icons.viewmodel

import model.IconData
import kotlinx.coroutines.CoroutineScope

internal class ChangeIconViewModelInstallShortCutCreatedClosure(
    private val viewModel: ChangeIconViewModel,
    private val icon: IconData?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._installSuccess.emit(icon)
    }
}
