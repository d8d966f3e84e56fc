/*
 * Binds the 2x2 provider to WidgetSize.SMALL for the shared base handling.
 */
package com.dranetix.shortcut.widget.provider

import com.dranetix.shortcut.widget.model.WidgetSize

class Widget2x2Provider : BaseWidgetProvider() {
    override fun getWidgetSize() = WidgetSize.SMALL

}
