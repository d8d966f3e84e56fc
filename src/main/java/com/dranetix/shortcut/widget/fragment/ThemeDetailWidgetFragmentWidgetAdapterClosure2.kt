/*
 * Singleton function object whose invocation yields a MEDIUM WidgetAdapter built with the
 * "theme_detail" string.
 */
package com.dranetix.shortcut.widget.fragment

import com.dranetix.shortcut.widget.adapter.WidgetAdapter
import com.dranetix.shortcut.widget.model.WidgetSize

/**
 * ThemeDetail 화면용 WidgetAdapter 생성
 */
internal object ThemeDetailWidgetFragmentWidgetAdapterClosure2 : () -> WidgetAdapter {

    /**
     * Each call constructs a fresh adapter; nothing is cached between calls.
     */
    override fun invoke(): WidgetAdapter {
        return WidgetAdapter(WidgetSize.MEDIUM, "theme_detail")
    }
}
