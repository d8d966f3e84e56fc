package com.dranetix.shortcut.shortcut.app.icons.fragment

import kotlinx.coroutines.flow.FlowCollector

class BottomSheetCollector(private val fragment: ChangeIconFragment) : FlowCollector<Pair<KnIconPack, List<FuzzyCompatibleIcon>>> {

    override suspend fun emit(value: Pair<KnIconPack, List<FuzzyCompatibleIcon>>) = fragment.showBottomSheetDialog(value)
}
