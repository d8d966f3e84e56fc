/*
 * Hands each emitted pair of icon data and its list row holder to the fragment, which shows a
 * bottom sheet dialog for that icon.
 */
package com.dranetix.shortcut.shortcut.app.icons.fragment

import com.dranetix.shortcut.shortcut.common.base.BaseBindViewHolder
import com.dranetix.shortcut.shortcut.databinding.ItemChangeIconBinding
import kotlinx.coroutines.flow.FlowCollector
import model.IconData

class BottomSheetCollector(private val fragment: ChangeIconFragment) : FlowCollector<Pair<IconData, BaseBindViewHolder<ItemChangeIconBinding>>> {

    override suspend fun emit(value: Pair<IconData, BaseBindViewHolder<ItemChangeIconBinding>>) = fragment.showBottomSheetDialog(value)
}
