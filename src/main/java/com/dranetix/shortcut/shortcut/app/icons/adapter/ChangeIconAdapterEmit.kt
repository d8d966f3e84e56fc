package com.dranetix.shortcut.shortcut.app.icons.adapter

suspend fun ChangeIconAdapter.emitUnlock(unlocked: Boolean) {
    _unlock.emit(unlocked)
}
