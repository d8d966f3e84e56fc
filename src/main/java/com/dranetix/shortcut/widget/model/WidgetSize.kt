/*
 * Three size levels, whose declaration order sets ordinals 0, 1 and 2.
 */
package com.dranetix.shortcut.widget.model

enum class WidgetSize {
    SMALL,
    MEDIUM,
    LARGE,
}
