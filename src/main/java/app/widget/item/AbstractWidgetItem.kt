package app.widget.item

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import com.dranetix.shortcut.shortcut.common.widget.RatioCardView
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize

/**
 * Preview of one widget template in a list: one provider per view type of WidgetAdapter.
 * Binds what every preview shares: the card's ratio for the size, the background picture,
 * the lock of a VIP widget not yet unlocked, the loading mark while its ad loads, the delete
 * button in the library.
 */
abstract class AbstractWidgetItem(
    open val viewType: Int,
    open val layoutRes: Int,
    open val widgetSize: WidgetSize,
    open val source: String
) : BaseItemProvider<WidgetInfo>() {

    var watchAdDataPos = -1

    override val itemViewType: Int get() = viewType

    override val layoutId: Int get() = layoutRes

    override fun convert(helper: BaseViewHolder, item: WidgetInfo) {
        helper.getViewOrNull<RatioCardView>(R.id.rootLayout)?.ratio =
            if (widgetSize == WidgetSize.MEDIUM) 2f else 1f
        helper.getViewOrNull<ImageView>(R.id.ivBg)?.let {
            Glide.with(it).load(item.photoPreview ?: item.photos?.first?.firstOrNull() ?: item.img).into(it)
        }
        helper.getViewOrNull<View>(R.id.ivVip)?.isVisible =
            item.isVip() && !WidgetManager.isUnlocked(item) && !isSubscribed()
        helper.getViewOrNull<View>(R.id.lvLoading)?.isVisible = helper.bindingAdapterPosition == watchAdDataPos
        helper.getViewOrNull<View>(R.id.ivDel)?.isVisible = source == "widget_library"
    }
}
