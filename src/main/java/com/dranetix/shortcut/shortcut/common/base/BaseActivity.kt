/*
 * Base activity that inflates a view binding, styles the system bars and then calls the subclass
 * setup hooks. onCreate runs in a fixed order: the binding becomes the content view, bar styling
 * runs, then initView and initObserves, so both hooks can use binding. isStopped is true from
 * onStop until the next onStart.
 */
package com.dranetix.shortcut.shortcut.common.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.dranetix.shortcut.R
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity<Bind : ViewBinding> : AppCompatActivity() {

    private var _binding: Bind? = null
    /**
     * Assigned in getContentView; because it is lateinit, reading it before onCreate throws.
     */
    lateinit var binding: Bind

    var isStopped: Boolean = false
        private set(value) {
            field = value
        }

    abstract fun getViewBinding(): Bind

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initStatusBar() {
        // Transparent mode takes precedence over isWhiteStatus. Otherwise the bars are white or
        // colorPrimaryDark, and both use fitsSystemWindows so the layout is placed below the
        // status bar.
        if (isAlphaStatus()) {
            try {
                // ImmersionBar exceptions are caught, so a styling failure does not stop the
                // activity from being created.
                ImmersionBar.with(this)
                    .transparentStatusBar()
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .init()
            } catch (e: Exception) {
            }
        } else {
            val whiteStatus = isWhiteStatus()
            try {
                if (whiteStatus) {
                    ImmersionBar.with(this)
                        .barColor(R.color.white)
                        .statusBarDarkFont(true, 0.2f)
                        .fitsSystemWindows(true)
                        .init()
                } else {
                    ImmersionBar.with(this)
                        .barColor(R.color.colorPrimaryDark)
                        .statusBarDarkFont(true, 0.2f)
                        .fitsSystemWindows(true)
                        .init()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun getContentView(): View {
        _binding = getViewBinding()
        binding = _binding as Bind
        return binding.root
    }

    abstract fun initObserves()

    open fun isWhiteStatus(): Boolean {
        return true
    }

    open fun isAlphaStatus(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        initStatusBar()
        initView(savedInstanceState)
        initObserves()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

}
