/*
 * Lists IconBean rows through IconBinder and FooterItem rows through AdBinder, which shows a
 * native ad unless the user is subscribed. Attach and detach events pair up per icon name to
 * record how long each icon was on screen. Recycled rows have their Glide image cleared. AdBinder
 * keeps the current ad and its pulse animator, and it hands them to AdSlotListener, which fills or
 * hides the footer.
 */
package com.dranetix.shortcut.shortcut.app.icons.adapter

import android.animation.Animator
import android.text.TextUtils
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
import com.dranetix.shortcut.shortcut.app.icons.model.IconBean
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.base.BaseBindViewHolder
import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import com.dranetix.shortcut.shortcut.common.utils.ShowTimeTracker
import com.dranetix.shortcut.shortcut.databinding.ItemIconsBinding

import model.FooterItem
import com.chad.library.adapter.base.module.LoadMoreModule
import ad.loader.AdRequest

class IconsAdapter : BaseBinderAdapter(), LoadMoreModule {

    /**
     * Each item class maps to one binder instance, so all footer rows share one AdBinder and its
     * fields.
     */
    init {
        addItemBinder(IconBean::class.java, IconBinder())
        addItemBinder(FooterItem::class.java, AdBinder())
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is -1 when the holder has no position, and it can exceed the data after
        // removals; both cases are skipped.
        if (holder.adapterPosition >= data.size || holder.adapterPosition < 0) return
        when (val obj = data[holder.adapterPosition]) {
            is IconBean -> {
                // Starts the timer that logShowEvent on detach closes, keyed by the icon name.
                ShowTimeTracker.recordStart(obj.name)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.adapterPosition >= data.size || holder.adapterPosition < 0) return
        when (val obj = data[holder.adapterPosition]) {
            is IconBean -> {
                ShowTimeTracker.logShowEvent(
                    "icon", obj.name
                )
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        try {
            // Cancelling the Glide request stops a late load from landing in a reused row. Any
            // failure, including in super, is swallowed.
            val view = holder.itemView.findViewById<ImageView>(R.id.ivPreview)
            if (view != null) {
                view.setImageDrawable(null)
                Glide.with(view.context).clear(view)
            }
            super.onViewRecycled(holder)
        } catch (e: Exception) {
        }
    }

    class IconBinder : BaseItemBinder<Any, BaseViewHolder>() {
        override fun convert(holder: BaseViewHolder, item: Any) {
            // The cast relies on onCreateViewHolder below, which creates a BaseBindViewHolder.
            val vh = holder as BaseBindViewHolder<*>
            val iconBean = item as IconBean
            val binding = vh.getBinding<ItemIconsBinding>()
            binding?.let { b ->
                b.tvName.text = iconBean.name
                b.ivVip.visibility = if (iconBean.isVip) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // An empty preview issues no load. The view keeps whatever it holds, which
                // onViewRecycled has cleared.
                if (!TextUtils.isEmpty(iconBean.preview)) {
                    Glide.with(context)
                        .load(iconBean.preview)
                        .centerCrop()
                        .skipMemoryCache(true)
                        .into(b.ivPreview)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseBindViewHolder<ItemIconsBinding>(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_icons, parent, false)
            )
        }
    }

    /**ad广告加载器*/
    class AdBinder : BaseItemBinder<Any, BaseViewHolder>() {
        /**
         * These fields are shared by all footer rows, so they always refer to the most recently
         * shown ad and pulse.
         */
        var nativeAd: AdRequest<*>? = null
        var animator: Animator? = null

        override fun convert(holder: BaseViewHolder, item: Any) {
            val adContainer = holder.getView<FrameLayout>(R.id.adContainer)

            // A reused holder may have been set GONE by an earlier hideAd, so visibility is
            // restored before deciding again.
            holder.itemView.visibility = View.VISIBLE
            adContainer.visibility = View.VISIBLE

            // 检查订阅权限
            if (isSubscribed()) {
                // Subscribers get no ad: the row collapses and no request is made.
                hideAd(adContainer,holder)
                return
            }

            // Each bind starts a new request with a fresh listener bound to this container and
            // holder.
            AdStateHolder.instance.getManager()?.nativeLoader?.loadNativeAd(
                adContainer.context, "detailNative", AdSlotListener(this, adContainer, holder)
            )
        }

        fun hideAd(adContainer: FrameLayout, holder: BaseViewHolder) {
            try {
                // The pulse is cancelled only while running, then dropped, so a later ad load
                // starts a new one.
                if (animator?.isRunning == true) {
                    animator?.cancel()
                }
                animator = null
                adContainer.removeAllViews()  // 清除广告视图
                adContainer.setPadding(0, 0, 0, 0)  // 移除填充
                adContainer.visibility = View.GONE  // 隐藏容器
                // Hiding the whole item collapses the footer row instead of leaving an empty gap.
                holder.itemView.visibility = View.GONE  // 隐藏item
            } catch (e: Exception) {
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_icons_native_ad, parent, false)
            )
        }

        /**
         * Destroys the shared current ad whenever any footer view leaves the window.
         */
        override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
            nativeAd?.destroy()  // 销毁广告请求
        }
    }
}
