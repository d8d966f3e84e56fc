package com.dranetix.shortcut.shortcut.app.icons.adapter

import icondata.IconData

suspend fun ChangeIconAdapter.unlockIcon(iconData: IconData): Boolean? {
    val viewModel = viewModel ?: return null
    val result = viewModel.unlockIcon(iconData.id)
    return result
}
