/*
 * Looks up the boolean flag under "icon_unlock" plus img, with true as defValue; a null img makes
 * the key end in "null".
 */
package com.dranetix.shortcut.shortcut.app.icons.viewmodel

import com.dranetix.shortcut.shortcut.common.utils.decodeBoolFlag
import kotlinx.coroutines.CoroutineScope

internal class ChangeIconViewModelUnlockIconClosure2(
    private val img: String?,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return decodeBoolFlag(
            key = "icon_unlock" + img,
            defValue = true
        )
    }
}
