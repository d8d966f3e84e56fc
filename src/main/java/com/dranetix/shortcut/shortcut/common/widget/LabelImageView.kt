package com.dranetix.shortcut.shortcut.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.dranetix.shortcut.R

/**
 * An image button whose image is a plain shape: its content description is written over the shape, so the button
 * shows a word. Over any other image (an app's icon, say) nothing is written.
 */
class LabelImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        // Sized in sp, so it follows the user's font scale.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        color = ContextCompat.getColor(context, R.color.tab_text_selected)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val label = contentDescription ?: return
        // Checks the drawable for the current state, so a state list of shapes also gets the
        // label.
        if (drawable?.current !is GradientDrawable) return
        // This baseline centres the text vertically, since ascent is negative. Height 100, ascent
        // -11 and descent 3 give (100 + 11 - 3) / 2 = 54.
        canvas.drawText(label.toString(), width / 2f, (height - labelPaint.ascent() - labelPaint.descent()) / 2f, labelPaint)
    }
}
