package com.dranetix.shortcut.shortcut.app.setting

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.base.BaseBindViewHolder
import com.dranetix.shortcut.shortcut.databinding.ItemSettingsBinding

class SettingsAdapter : BaseQuickAdapter<Settings, BaseBindViewHolder<ItemSettingsBinding>>(R.layout.item_settings) {
    override fun convert(holder: BaseBindViewHolder<ItemSettingsBinding>, item: Settings) {
        holder.getBinding<ItemSettingsBinding>()?.tvItem?.setText(item.title)
        // the click listeners read the row from the tag
        holder.itemView.tag = item
    }
}
