/*
 * Shows each WidgetInfo in a single-layout list by loading its img into the item_gallery photo
 * view with Glide.
 */
package com.dranetix.shortcut.widget.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.base.BaseBindViewHolder
import com.dranetix.shortcut.shortcut.databinding.ItemGalleryBinding
import com.dranetix.shortcut.widget.model.WidgetInfo

class GalleryAdapter : BaseQuickAdapter<WidgetInfo, BaseBindViewHolder<ItemGalleryBinding>>(R.layout.item_gallery) {

    public override fun convert(holder: BaseBindViewHolder<ItemGalleryBinding>, item: WidgetInfo) {
        holder.getBinding<ItemGalleryBinding>()?.apply {
            // Skipping the memory cache makes Glide reload each image from disk or its source on
            // every bind.
            Glide.with(context).load(item.img).skipMemoryCache(true).into(ivPhoto)
        }
    }
}
