/*
 * Pages through theme previews, with each row showing the theme's first preview image and a button
 * whose icon tells whether the theme is already cached. Binding shows a progress bar, starts a
 * Glide bitmap load into a PreviewTarget and keeps that target in the row's tag, so the next bind
 * of the same holder can cancel it first. The target swaps the progress bar for the image when the
 * load ends, whether it succeeds or fails. refreshBtn and updateDownloadingStatus are public and
 * take the button view directly, so they can redraw download progress and cached state outside a
 * bind.
 */
package com.dranetix.shortcut.shortcut.app.themes.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.wallpaper.model.PreviewBean
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.shortcut.common.widget.ScanningRoundView
import com.chad.library.adapter.base.module.LoadMoreModule
import target.LoadTarget

class ThemesScrollAdapter : BaseQuickAdapter<PreviewBean, BaseViewHolder>(R.layout.item_scroll_themes), LoadMoreModule {
    var width: Int
    var height: Int

    /**
     * Previews are decoded at half the screen in each dimension, for example 540 by 1200 on a 1080
     * by 2400 screen.
     */
    init {
        this.width = ScreenUtils.screenWidth / 2
        this.height = ScreenUtils.getScreenHeight() / 2
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun refreshBtn(context: Context, isCache: Boolean, tvGetTheme: TextView?) {
        // A missing button view makes this a no-op.
        if (null == tvGetTheme) {
            return
        }

        val drawable =
            if (isCache)
                context
                    .getDrawable(R.drawable.icon_themes_detail_get_ok)
            else
                context
                    .getDrawable(R.drawable.icon_themes_detail_get)

        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first; without bounds the icon would not appear.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvGetTheme.setCompoundDrawables(drawable, null, null, null)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateDownloadingStatus(context: Context, progress: Double, tvGetTheme: TextView?) {
        if (null == tvGetTheme) {
            return
        }
        val drawable =
            context
                .getDrawable(R.drawable.icon_themes_detail_get)

        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvGetTheme.setCompoundDrawables(drawable, null, null, null)
        }
        // progress is a fraction, so 0.456 becomes 45.6, is truncated to 45 and is shown as "45%".
        tvGetTheme.text = (progress * 100).toInt().toString() + "%"
        // Only exactly 1.0 counts as finished, which replaces the percentage with the get_theme
        // text and the cached icon; 0.999 stays at "99%".
        if (progress == 1.0) {
            tvGetTheme.setText(R.string.get_theme)
            refreshBtn(context, true, tvGetTheme)
        }
    }

    override fun convert(holder: BaseViewHolder, item: PreviewBean) {
        val ivPreview = holder.getViewOrNull<ImageView>(R.id.ivPreview)
        val tvGetTheme = holder.getViewOrNull<TextView>(R.id.tvGetTheme)
        val progressBar = holder.getViewOrNull<ProgressBar>(R.id.progressBar)
        val theme = item.theme

        // the holder's earlier load is dropped, so its late result cannot show over this theme
        (holder.itemView.tag as? PreviewTarget)?.let { Glide.with(context).clear(it) }
        if (null != theme.preview && !theme.preview.isNullOrEmpty()) {
            // The progress bar stays up and the image stays hidden until PreviewTarget receives a
            // result.
            if (null != progressBar) {
                progressBar.visibility = View.VISIBLE
            }

            if (null != ivPreview) {
                ivPreview.visibility = View.GONE
            }
            val request = Glide.with(
                context
            )
                .asBitmap()
                .load(theme.preview!![0])
                .skipMemoryCache(true)
                .override(this.width, this.height)
                .dontAnimate()
            // into returns the target it was given, which is kept in the tag for the clear at the
            // top of the next bind.
            holder.itemView.tag = request.into(
                PreviewTarget(
                    ivPreview,
                    progressBar
                )
            )
        }
        // This runs even when there is no preview, so the button always matches item.cache.
        refreshBtn(context, item.cache, tvGetTheme)
    }

    class PreviewTarget(
        val imageView: ImageView?,
        val progressBar: ProgressBar?
    ) : LoadTarget<Bitmap>() {
        /**
         * Whether or not setting the bitmap throws, the finally block hides the progress bar and
         * shows the image view.
         */
        override fun onResourceReady(resource: Bitmap) {
            try {
                if (null != this.imageView) {
                    this.imageView.setImageBitmap(resource)
                }
            } catch (_: Exception) {
            } finally {
                if (null != this.progressBar) {
                    this.progressBar.visibility = View.GONE
                }

                if (null != this.imageView) {
                    this.imageView.visibility = View.VISIBLE
                }
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
        /**
         * On failure the same views swap, so the progress bar does not stay visible after a failed
         * load.
         */
        override fun onLoadFailed(drawable: Drawable?) {
            if (null != this.progressBar) {
                this.progressBar.visibility = View.GONE
            }

            if (null != this.imageView) {
                this.imageView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears the image and any Glide request tied to the view, then resets the scanning view's
     * animation before the base recycling.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        // 手动回收资源
        try {
            val ivPreview = holder.itemView.findViewById<ImageView?>(R.id.ivPreview)
            if (ivPreview != null) {
                ivPreview.setImageDrawable(null)
                Glide.with(ivPreview.context).clear(ivPreview)
            }
            val scanningRoundView = holder.itemView.findViewById<ScanningRoundView?>(R.id.srView)

            if (null != scanningRoundView) {
                scanningRoundView.restoreAnimation()
            }
            super.onViewRecycled(holder)
        } catch (_: Exception) {
        }
    }

}
