/*
 * Unlocks an icon by its img through the adapter's viewModel, returning null when no viewModel is
 * set.
 */
package com.dranetix.shortcut.shortcut.app.icons.adapter

import model.IconData

suspend fun ChangeIconAdapter.unlockIcon(iconData: IconData): Boolean? {
    val viewModel = viewModel ?: return null
    val result = viewModel.unlockIcon(iconData.img)
    return result
}
