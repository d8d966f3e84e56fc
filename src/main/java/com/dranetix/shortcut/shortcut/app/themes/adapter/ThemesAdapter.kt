/*
 * Feeds a list that mixes Theme items with FooterItem entries, choosing a binder by each item's
 * class: a theme card or a native ad slot. While a theme card is on screen, attaching starts a
 * timer keyed by the theme name through ShowTimeTracker, and detaching logs a show event for that
 * same name. Recycled rows drop their wallpaper image and its Glide request. Ad rows load a
 * "detailNative" ad unless the user is subscribed, and hand the result to AdSlotCallback, which
 * calls back into AdBinder to show or clear the slot.
 */
package com.dranetix.shortcut.shortcut.app.themes.adapter

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.base.BaseBindViewHolder
import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.shortcut.common.utils.ShowTimeTracker
import com.dranetix.shortcut.shortcut.databinding.ItemHomeThemesBinding
import ad.loader.AdRequest
import model.FooterItem
import com.chad.library.adapter.base.module.LoadMoreModule

class ThemesAdapter : BaseBinderAdapter(), LoadMoreModule {
    init {
        addItemBinder(Theme::class.java, ThemeBinder())
        // A single AdBinder instance serves every FooterItem row, so its container, ad handle and
        // animator belong to whichever row was bound last.
        addItemBinder(FooterItem::class.java, AdBinder())
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is -1 for a holder with no current position, and positions at or past
        // data.size hold no data item, for example a load-more row at index 10 of a 10-item list.
        // Both cases are skipped so that data.get cannot throw.
        if (holder.adapterPosition < this.data.size && holder.adapterPosition >= 0) {
            val theme: Any = this.data.get(holder.adapterPosition)
            if (theme is Theme) {
                ShowTimeTracker.recordStart(theme.name)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.adapterPosition < this.data.size && holder.adapterPosition >= 0) {
            val theme: Any = this.data.get(holder.adapterPosition)
            if (theme is Theme) {
                ShowTimeTracker.logShowEvent("theme", theme.name)
            }
        }
    }


    override fun onViewRecycled(holder: BaseViewHolder) {
        // 手动回收资源
        try {
            // The lookup is nullable, so rows whose layout lacks ivWallpaper are skipped.
            val ivWallpaper = holder.itemView.findViewById<ImageView?>(R.id.ivWallpaper)
            if (ivWallpaper != null) {
                ivWallpaper.setImageDrawable(null)
                Glide.with(ivWallpaper.context).clear(ivWallpaper)
            }
        } catch (e: Exception) {
        } finally {
            // This runs in finally so the base recycling still happens even if clearing the image
            // throws.
            super.onViewRecycled(holder)
        }
    }

    class ThemeBinder : BaseItemBinder<Any, BaseViewHolder>() {
        var width: Int = 0
        var halfWidth: Int = 0

        /**
         * halfWidth is screenWidth / 2 rounded down and width is twice that, so a 1081-pixel
         * screen gives 540 and 1080; width is therefore even and never wider than the screen.
         */
        init {
            halfWidth = ScreenUtils.screenWidth / 2
            width = halfWidth * 2
        }

        // Inflates the theme item layout
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_themes, parent, false)
            return BaseBindViewHolder<ItemHomeThemesBinding>(view)
        }

        override fun convert(holder: BaseViewHolder, data: Any) {
            // The cast holds because onCreateViewHolder returns a BaseBindViewHolder; a null
            // binding leaves the row unchanged.
            val binding: ItemHomeThemesBinding? = (holder as BaseBindViewHolder<*>).getBinding<ItemHomeThemesBinding>()
            val theme = data as Theme
            if (binding != null) {
                binding.tvCount.setText(theme.downloadCount.toString())
                binding.tvName.setText(theme.name)
                binding.ivVip.setVisibility(if (theme.isVip) View.VISIBLE else View.GONE)

                // Only the first preview is loaded, at halfWidth wide by width tall (540 by 1080
                // on a 1080-pixel screen). It is center-cropped to fill that size and bypasses
                // Glide's memory cache.
                if (null != theme.preview && !theme.preview.isNullOrEmpty()) {
                    Glide.with(
                        context
                    )
                        .load(theme.preview!![0])
                        .override(halfWidth, width)
                        .centerCrop()
                        .skipMemoryCache(true)
                        .into(binding.ivWallpaper)
                }
            }
        }
    }

    class AdBinder : BaseItemBinder<Any, BaseViewHolder>() {
        /**
         * These fields are shared by all ad rows and hold the current ad, the last bound container
         * and the button pulse animator; AdSlotCallback reads and replaces them.
         */
        var adHandle: AdRequest<*>? = null
        var container: FrameLayout? = null
        var animator: Animator? = null

        // Inflates the native ad item layout
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_theme_native_ad, parent, false)

            return BaseViewHolder(view)
        }

        override fun convert(holder: BaseViewHolder, data: Any) {
            this.container = holder.getView<FrameLayout>(R.id.adContainer)
            val container = this.container
            // The row and its container are made visible before the request so that a slot hidden
            // by clearAdView can show again; a subscriber's slot is hidden again straight away.
            holder.itemView.visibility = View.VISIBLE

            if (null != container) {
                container.visibility = View.VISIBLE
                if (isSubscribed()) {
                    clearAdView(container, holder)
                } else {
                    AdStateHolder.instance.getManager()?.nativeLoader?.loadNativeAd(
                        container.context,
                        "detailNative",
                        AdSlotCallback(this, container, holder)
                    )
                }
            }
        }

        /**
         * Tears down in order: stops the pulse, destroys the ad, empties the container and resets
         * its padding, then hides the container and the row. Either argument may be null, and with
         * a null holder the row itself stays visible. Exceptions are caught, so teardown never
         * throws to its caller.
         */
        fun clearAdView(layout: FrameLayout?, holder: BaseViewHolder?) {
            try {
                if (this.animator?.isRunning == true) {
                    this.animator?.cancel()
                }
                this.animator = null
                if (this.adHandle != null) {
                    this.adHandle!!.destroy()
                }
                if (null != layout) {
                    layout.removeAllViews()
                    layout.setPadding(0, 0, 0, 0)
                }
                if (null != layout) {
                    layout.setVisibility(View.GONE)
                }
                holder?.itemView?.visibility = View.GONE
            } catch (_: Exception) {
            }
        }

        // Tears down the ad currently shown by this binder
        override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
            // No holder is passed, so only the container is hidden and the row keeps its
            // visibility, which lets the attach check below see a GONE container.
            clearAdView(this.container, null)
        }

        // Back on screen without being bound again: the slot cleared above asks for an ad anew
        override fun onViewAttachedToWindow(holder: BaseViewHolder) {
            if (container?.visibility == View.GONE) convert(holder, FooterItem())
        }
    }
}
