/*
 * An AppCompatImageView that, when ratio is non-zero, fixes the side that is not exact from the
 * exact one, using width divided by height. It measures the content area inside the padding and
 * adds the padding back. Changing ratio triggers a new layout pass.
 */
package com.dranetix.shortcut.shortcut.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dranetix.shortcut.R

/**
 * 使用此View时如果 ratio != 0 则ratio生效
 */
class RatioImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Width divided by height, read from the viewRatio attribute at construction; 0 leaves
     * measuring to the superclass.
     */
    var ratio = 0.0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView)
        ratio = array.getFloat(R.styleable.RatioImageView_viewRatio, 0.0f)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val widthWithoutPaddings = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val heightWithoutPaddings = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom

        var widthSize = widthMeasureSpec
        var heightSize = heightMeasureSpec

        // If both sides or neither side is EXACTLY, the original specs are used. Example: an exact
        // width of 300 with no padding and ratio 0.75 gives 300/0.75 + 0.5 = 400.5, truncated to
        // an exact height of 400. Top and bottom padding would then be added to that.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0.0f) {
            val heightSizeWithoutPadding = (widthWithoutPaddings / ratio + 0.5f).toInt() + paddingTop
            heightSize = MeasureSpec.makeMeasureSpec(heightSizeWithoutPadding + paddingBottom, MeasureSpec.EXACTLY)
            super.onMeasure(widthSize, heightSize)
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0.0f) {
            val widthSizeWithoutPadding = (heightWithoutPaddings * ratio + 0.5f).toInt() + paddingLeft
            widthSize = MeasureSpec.makeMeasureSpec(widthSizeWithoutPadding + paddingRight, MeasureSpec.EXACTLY)
            super.onMeasure(widthSize, heightSize)
        } else {
            super.onMeasure(widthSize, heightSize)
        }
    }

}
