package com.dranetix.shortcut.shortcut.app.icons.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.IconData

class ChangeIconFragmentGemsUnlockJobClosure1x1(
    private val data: List<IconData>,
    private val fragment: ChangeIconFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on Dispatchers.Default. unlocked is set only after unlockIcon returns, so a throw
        // stops the loop and leaves later icons locked.
        withContext(Dispatchers.Default) {
            // Unlock each icon in turn and mark it as unlocked once the call returns
            data.forEach {
                fragment.viewModel.unlockIcon(it.img)
                it.unlocked = true
            }
        }
    }
}
