/*
 * Shows one guide page made of an image and a caption whose text size shrinks until the caption
 * fits in two lines. newInstance stores the string and drawable ids in arguments, and the lazy
 * fields read them back. initView puts off the sizing until the first global layout pass, when the
 * text view's width is known.
 */
package com.dranetix.shortcut.shortcut.app.guide

import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.base.BaseFragment
import com.dranetix.shortcut.shortcut.databinding.FragmentGuideBinding

class GuideFragment : BaseFragment<FragmentGuideBinding>() {
    private val txtResID by lazy {
        // Bundle.getInt yields 0 for a missing key, so this fallback applies only when arguments
        // is null; the same holds for imgResID.
        arguments?.getInt(ARGS_TEXT) ?: R.string.guide_1
    }

    private val imgResID by lazy {
        arguments?.getInt(ARGS_IMAGE) ?: R.drawable.img_guide_1
    }

    companion object {
        private const val ARGS_TEXT = "text"
        private const val ARGS_IMAGE = "image"

        fun newInstance(@StringRes text: Int, @DrawableRes image: Int) = GuideFragment().apply {
            arguments = Bundle().apply {
                putInt(ARGS_TEXT, text)
                putInt(ARGS_IMAGE, image)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentGuideBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvGuide.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val observer = binding.tvGuide.viewTreeObserver
                // Removed first so the sizing runs only once, since setting the text below
                // triggers further layout passes.
                observer.removeOnGlobalLayoutListener(this)
                // Starts 2 above the first size tried, because the loop subtracts before it
                // measures.
                var rate = 27F

                var staticLayout: StaticLayout
                val text = getText(txtResID)

                // Shrink the text size until it fits in at most two lines
                do {
                    // The sizes tried are 25, 23, 21, 19, 17 and 15 sp. The loop stops at the
                    // first size that gives two lines or fewer, or after 15, because rate is then
                    // no longer above 16, so long text can still take more lines.
                    rate -= 2
                    binding.tvGuide.paint.textSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        rate,
                        resources.displayMetrics
                    )

                    // Lays the text out at the view's measured width, which is only known after
                    // layout.
                    staticLayout = StaticLayout(
                        text,
                        binding.tvGuide.paint,
                        binding.tvGuide.measuredWidth,
                        Layout.Alignment.ALIGN_NORMAL,
                        binding.tvGuide.lineSpacingMultiplier,
                        binding.tvGuide.lineSpacingExtra,
                        true
                    )
                } while (staticLayout.lineCount > 2 && rate > 16)

                // TextView.setTextSize takes sp, which matches the value the paint was given
                // through applyDimension.
                binding.tvGuide.textSize = rate
                binding.tvGuide.text = text
            }
        })

        binding.ivGuide.setImageResource(imgResID)
    }

    override fun initObserves() {
    }
}
