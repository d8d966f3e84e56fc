/*
 * Starts shortcut installation for each emitted icon, first storing its image on the fragment for
 * the success handler to show.
 */
package com.dranetix.shortcut.shortcut.app.icons.fragment

import kotlinx.coroutines.flow.FlowCollector
import model.IconData

class InstallShortcutCollector(private val fragment: ChangeIconFragment) : FlowCollector<IconData> {

    override suspend fun emit(value: IconData) {
        // Skipped entirely while the fragment has no context.
        fragment.context?.let {
            fragment.installImg = value.img
            fragment.viewModel.installShortCut(it, value)
        }
    }
}
