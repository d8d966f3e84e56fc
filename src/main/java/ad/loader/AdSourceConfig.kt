package ad.loader

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * How a native ad of one network (adSource) is laid out: the layout and the ids of its parts.
 */
class AdSourceConfig(builder: Builder) {
    @LayoutRes
    val layoutId: Int = builder.layoutId
    val adSource: String = builder.adSource
    val mediaViewId: Int = builder.mediaViewId
    val buttonId: Int = builder.buttonId
    val iconId: Int = builder.iconId
    val titleId: Int = builder.titleId
    val descId: Int = builder.descId

    class Builder(@LayoutRes val layoutId: Int) {
        var adSource = ""
        @IdRes
        var mediaViewId = 0
        @IdRes
        var buttonId = 0
        @IdRes
        var iconId = 0
        @IdRes
        var titleId = 0
        @IdRes
        var descId = 0

        fun build() = AdSourceConfig(this)
    }
}
