/*
 * Lists picked photos and an add tile in one adapter, which picks a binder by each item's class.
 * Photo items go to PhotoBinder and FooterItem items go to AddPhotoBinder. Each binder inflates
 * its own layout and wraps it in a BaseBindViewHolder.
 */
package com.dranetix.shortcut.widget.adapter.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.base.BaseBindViewHolder
import com.dranetix.shortcut.shortcut.databinding.ItemPickPhotoBinding
import com.dranetix.shortcut.widget.model.Photo
import model.FooterItem

class PhotoAdapter : BaseBinderAdapter() {

    init {
        // An item whose class has no binder registered here cannot be shown by this adapter.
        addItemBinder(Photo::class.java, PhotoBinder())
        addItemBinder(FooterItem::class.java, AddPhotoBinder())
    }

    class PhotoBinder : BaseItemBinder<Photo, BaseBindViewHolder<ItemPickPhotoBinding>>() {
        override fun convert(holder: BaseBindViewHolder<ItemPickPhotoBinding>, item: Photo) {
            // Glide loads item.img into ivPhoto and skips its memory cache, so each bind reads the
            // image from disk or its source again.
            holder.getBinding<ItemPickPhotoBinding>()?.also { binding ->
                Glide.with(context).load(item.img).skipMemoryCache(true).into(binding.ivPhoto)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindViewHolder<ItemPickPhotoBinding> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pick_photo, parent, false)
            return BaseBindViewHolder<ItemPickPhotoBinding>(view)
        }
    }

    class AddPhotoBinder : BaseItemBinder<FooterItem, BaseBindViewHolder<ItemPickPhotoBinding>>() {
        /**
         * Binds nothing, so the add tile looks the same for every FooterItem.
         */
        override fun convert(holder: BaseBindViewHolder<ItemPickPhotoBinding>, data: FooterItem) {
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindViewHolder<ItemPickPhotoBinding> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_photo, parent, false)
            return BaseBindViewHolder<ItemPickPhotoBinding>(view)
        }
    }
}
