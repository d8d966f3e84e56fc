/*
 * Updates the select toggle label and the install count text from the current selection.
 */
package com.dranetix.shortcut.shortcut.app.icons.fragment

import com.dranetix.shortcut.R
import kotlinx.coroutines.flow.FlowCollector
import model.IconData

class SelectAllTextCollector(private val fragment: ChangeIconFragment) : FlowCollector<List<IconData?>?> {

    override suspend fun emit(value: List<IconData?>?) {
        // A null or empty selection shows select_all with a count of 0; otherwise unselect_all
        // with the list size, so three entries give 3, null entries included.
        fragment.binding.tvInstallAll.text = if (value.isNullOrEmpty()) {
            fragment.binding.tvSelect.text = fragment.getString(R.string.select_all)
            fragment.getString(R.string.install_icon_count, "0")
        } else {
            fragment.binding.tvSelect.text = fragment.getString(R.string.unselect_all)
            fragment.getString(R.string.install_icon_count, value.size.toString())
        }
    }
}
