/*
 * Adapter view holder that attaches a data binding to its item view when it is constructed and
 * keeps that binding in a private field.
 */
package com.dranetix.shortcut.shortcut.common.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BaseBindViewHolder<Bind : ViewDataBinding>(view: View) : BaseViewHolder(view) {
    private var binding: Bind? = null

    init {
        binding = DataBindingUtil.bind(itemView)
    }
}
