/*
 * Shows a four-step guide. Each step label is filled from the R.string.step format with its
 * number, and four illustrations are loaded through Glide. initView computes the decode size from
 * the display metrics before loading any image.
 */
package com.dranetix.shortcut.shortcut.app.guide.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.ShortCutApplication
import com.dranetix.shortcut.shortcut.common.base.BaseFragment
import com.dranetix.shortcut.shortcut.databinding.FragmentMethodTwoBinding

class MethodTwoFragment(): BaseFragment<FragmentMethodTwoBinding>(){

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMethodTwoBinding {
        return FragmentMethodTwoBinding.inflate(inflater, container, false)
    }


    /**
     * Decode size for every illustration. It stays 0 until initView sets it, so loadBitmap must
     * run after that assignment.
     */
    private var pictureWidth = 0
    private var pictureHeight = 0
    private fun loadBitmap(view: ImageView,@DrawableRes res: Int) {
        // The load is made with the application context rather than the fragment, so Glide does
        // not tie it to this fragment's lifecycle. skipMemoryCache keeps the decoded bitmaps out
        // of Glide's memory cache.
        Glide.with(ShortCutApplication.context).load(res).override(pictureWidth, pictureHeight)
            .skipMemoryCache(true).into(view)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Uses the same factors as the first method's guide, so a 1080x2400 display yields a
        // 799x4320 target.
        pictureWidth = (resources.displayMetrics.widthPixels * 0.74).toInt()
        pictureHeight = (resources.displayMetrics.heightPixels * 1.8).toInt()
        binding.secondStep1.text = getString(R.string.step, "1")
        binding.secondStep2.text = getString(R.string.step, "2")
        binding.secondStep3.text = getString(R.string.step, "3")
        binding.secondStep4.text = getString(R.string.step, "4")
        loadBitmap(binding.image1, R.drawable.step1)
        loadBitmap(binding.image2, R.drawable.step2)
        loadBitmap(binding.image3, R.drawable.step3)
        loadBitmap(binding.image4, R.drawable.step4)
    }

    override fun initObserves() {

    }

    companion object
}
