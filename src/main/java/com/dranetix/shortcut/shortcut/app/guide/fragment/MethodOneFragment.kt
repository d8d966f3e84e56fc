/*
 * Shows a five-step guide with step labels, illustrations and a pulsing button that logs an event
 * and sends the user to the home screen. initView first computes a decode size from the display
 * metrics. It then loads each drawable through Glide at that size with memory caching skipped.
 * Finally it starts an endless scale animation on the button and registers the fragment as the
 * button's click listener. onDestroyView cancels the animation.
 */
package com.dranetix.shortcut.shortcut.app.guide.fragment

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.ShortCutApplication
import com.dranetix.shortcut.shortcut.common.base.BaseFragment
import com.dranetix.shortcut.shortcut.databinding.FragmentMethodOneBinding
import tracking.Analytics

class MethodOneFragment : BaseFragment<FragmentMethodOneBinding>(), View.OnClickListener {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMethodOneBinding {
        return FragmentMethodOneBinding.inflate(inflater, container, false)
    }

    /**
     * Opens the launcher through ACTION_MAIN with CATEGORY_HOME. Assigning flags replaces any
     * earlier ones with FLAG_ACTIVITY_CLEAR_TOP alone.
     */
    private fun toDesktop(){
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    /**
     * Held so onDestroyView can cancel it. It is null until initAnimation runs.
     */
    private var pulseAnimator : ValueAnimator ?= null

    private fun initAnimation(){
        pulseAnimator = ValueAnimator.ofFloat(0f,1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 300
            addUpdateListener {
                // Maps the fraction 0..1 onto a scale of 1.0..1.03, so a fraction of 0.5 gives
                // 1.015. With REVERSE and INFINITE repeats, the button grows over 300 ms and
                // shrinks over the next 300 ms without end.
                val value = it.animatedFraction*0.03+1
                binding.btWidget.scaleX = value.toFloat()
                binding.btWidget.scaleY = value.toFloat()
            }
            start()
        }
    }

    /**
     * Both sizes stay 0 until initView sets them, which it does before any loadBitmap call.
     */
    private var pictureWidth = 0
    private var pictureHeight = 0
    private fun loadBitmap(view: ImageView,@DrawableRes res: Int) {
        Glide.with(ShortCutApplication.context).load(res).override(pictureWidth, pictureHeight)
            .skipMemoryCache(true).into(view)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A 1080x2400 display gives 1080*0.74 = 799.2, truncated to 799 wide, and 2400*1.8 = 4320
        // high.
        pictureWidth = (resources.displayMetrics.widthPixels * 0.74).toInt()
        pictureHeight = (resources.displayMetrics.heightPixels * 1.8).toInt()
        binding.step1.text = getString(R.string.step, "1")
        binding.step2.text = getString(R.string.step, "2")
        binding.step3.text = getString(R.string.step, "3")
        binding.step4.text = getString(R.string.step, "4")
        binding.step5.text = getString(R.string.step, "5")
        loadBitmap(binding.step1Image, R.drawable.method1_step1)
        loadBitmap(binding.step1TwoImage, R.drawable.method1_step1_two)
        loadBitmap(binding.step2Image, R.drawable.method1_step2)
        loadBitmap(binding.step3Image, R.drawable.method1_step3)
        loadBitmap(binding.step4Image, R.drawable.method1_step4)
        loadBitmap(binding.step5Image, R.drawable.method1_step5)
        initAnimation()
        binding.btWidget.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the endless animation, whose update listener writes scale values to btWidget
        // through binding.
        pulseAnimator?.cancel()
    }

    override fun initObserves() {

    }

    override fun onClick(view: View?) {
        // Only btWidget is handled. Any other id, or a null view, reaches the empty else branch.
        when(view?.id){
            R.id.btWidget ->{
                Analytics.logEvent("go_desktop", "click")
                toDesktop()
            }

            else -> {}
        }
    }

    companion object
}
