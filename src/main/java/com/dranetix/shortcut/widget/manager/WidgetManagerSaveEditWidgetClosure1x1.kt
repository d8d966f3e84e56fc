/*
 * Persists the map of edited widgets. A non-null map is turned into JSON with Gson and saved as
 * "widgets_library" through FileAndTabUtils on ShortCutApplication.context.
 */
package com.dranetix.shortcut.widget.manager

import com.dranetix.shortcut.shortcut.ShortCutApplication
import com.dranetix.shortcut.shortcut.common.utils.FileAndTabUtils
import com.dranetix.shortcut.shortcut.common.utils.gson
import com.dranetix.shortcut.widget.model.WidgetInfo
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

internal class WidgetManagerSaveEditWidgetClosure1x1(
    private val latestWidgetsHashMap: HashMap<Int, MutableList<WidgetInfo>>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (latestWidgetsHashMap != null) {
            try {
                val json: String = gson.toJson(latestWidgetsHashMap)
                FileAndTabUtils.saveTextToFile(ShortCutApplication.context, "widgets_library", json)
            } catch (ex: Exception) {
                // Encoding or file errors are only printed, so the caller gets no signal that the
                // save failed.
                ex.printStackTrace()
            }
        }
    }
}
