/*
 * Marks a widget as unlocked. It makes sure WidgetManager's shared unlockedWidgets list is loaded,
 * appends the widget, calls decodeBoolFlag with "widgets_unlock" and true, then saves the whole
 * list as JSON under that name.
 */
package com.dranetix.shortcut.widget.manager

import com.dranetix.shortcut.shortcut.ShortCutApplication
import com.dranetix.shortcut.shortcut.common.utils.FileAndTabUtils
import com.dranetix.shortcut.shortcut.common.utils.decodeBoolFlag
import com.dranetix.shortcut.shortcut.common.utils.gson
import com.dranetix.shortcut.widget.model.WidgetInfo
import kotlinx.coroutines.CoroutineScope

internal class WidgetManagerUnlockWidgetClosure2(
    private val widget: WidgetInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The list is loaded on first use so that the saved list is appended to rather than
        // replaced. If loading yields null, the safe calls below skip both the add and the save.
        if (WidgetManager.unlockedWidgets == null) {
            WidgetManager.unlockedWidgets = WidgetManager.loadUnlockedWidgets()
        }

        WidgetManager.unlockedWidgets?.add(widget)

        decodeBoolFlag("widgets_unlock", true)

        WidgetManager.unlockedWidgets?.let {
            try {
                val json: String = gson.toJson(it)
                FileAndTabUtils.saveTextToFile(ShortCutApplication.context, "widgets_unlock", json)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
