/*
 * Binds the 4x4 provider to WidgetSize.LARGE for the shared base handling.
 */
package com.dranetix.shortcut.widget.provider

import com.dranetix.shortcut.widget.model.WidgetSize

class Widget4x4Provider : BaseWidgetProvider() {

    override fun getWidgetSize() = WidgetSize.LARGE
}
