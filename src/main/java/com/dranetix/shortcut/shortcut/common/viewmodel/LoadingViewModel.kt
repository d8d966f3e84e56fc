/*
 * Switches between a loading card and a hint made of an icon and a title. The caller assigns the
 * three view references first, then calls the show and hide methods. Showing one state hides the
 * other. Any call does nothing for a view that is still null.
 */
package com.dranetix.shortcut.shortcut.common.viewmodel

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModel

class LoadingViewModel : ViewModel() {

    @SuppressLint("StaticFieldLeak")
    var loadingIV: CardView? = null

    @SuppressLint("StaticFieldLeak")
    var hintIV: ImageView? = null

    @SuppressLint("StaticFieldLeak")
    var hintTitleTV: TextView? = null


    /**
     * Drops the view references so that a cleared ViewModel no longer holds on to them.
     */
    override fun onCleared() {
        hintIV = null
        hintTitleTV = null
        loadingIV = null
        super.onCleared()
    }

    fun showLoading() {
        loadingIV?.visibility = View.VISIBLE
        hideMsg()
    }

    fun hideLoading() {
        loadingIV?.visibility = View.GONE
    }

    /**
     * A value of -1 leaves the current image or text unchanged, so calling showMsg() with no
     * arguments just shows the last hint again.
     */
    fun showMsg(@DrawableRes icon: Int = -1, @StringRes title: Int = -1) {
        hintIV?.visibility = View.VISIBLE
        hintTitleTV?.visibility = View.VISIBLE
        if (icon != -1) {
            hintIV?.setImageResource(icon)
        }
        if (title != -1) {
            hintTitleTV?.setText(title)
        }
        hideLoading()
    }

    fun hideMsg() {
        hintIV?.visibility = View.GONE
        hintTitleTV?.visibility = View.GONE
    }


}
