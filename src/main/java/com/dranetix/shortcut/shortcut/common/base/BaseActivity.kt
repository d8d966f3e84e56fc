package com.dranetix.shortcut.shortcut.common.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.dranetix.shortcut.R
import x1.f_2

abstract class BaseActivity<Bind : ViewBinding> : AppCompatActivity() {

    private var _binding: Bind? = null
    lateinit var binding: Bind

    var isStopped: Boolean = false
        private set(value) {
            field = value
        }

    abstract fun getViewBinding(): Bind

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initStatusBar() {
        if (isAlphaStatus()) {
            try {
                val bar = f_2.q(this)
                bar.l.a = 0
                bar.k(R.color.white)
                bar.o(true, 0.2f)
                bar.d()
                bar.c()
                bar.b()
                bar.l.v = true
                bar.i()
            } catch (e: Exception) {
            }
        } else {
            val whiteStatus = isWhiteStatus()
            try {
                if (whiteStatus) {
                    val bar = f_2.q(this)
                    val color = ContextCompat.getColor(bar.a_5, R.color.white)
                    val params = bar.l
                    params.a = color
                    params.b = color
                    bar.l.a = ContextCompat.getColor(bar.a_5, R.color.white)
                    bar.k(R.color.white)
                    bar.o(true, 0.2f)
                    bar.d()
                    bar.c()
                    bar.b()
                    val fitParams = bar.l
                    fitParams.v = true
                    fitParams.r = true
                    if (bar.q == 0) {
                        bar.q = 4
                    }
                    bar.i()
                } else {
                    val bar = f_2.q(this)
                    val color = ContextCompat.getColor(bar.a_5, R.color.colorPrimaryDark)
                    val params = bar.l
                    params.a = color
                    params.b = color
                    bar.l.a = ContextCompat.getColor(bar.a_5, R.color.colorPrimaryDark)
                    bar.k(R.color.colorPrimaryDark)
                    bar.o(true, 0.2f)
                    bar.d()
                    bar.c()
                    bar.b()
                    val fitParams = bar.l
                    fitParams.v = true
                    fitParams.r = true
                    if (bar.q == 0) {
                        bar.q = 4
                    }
                    bar.i()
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
