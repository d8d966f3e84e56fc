/*
 * A () -> Fragment producer that returns its captured Fragment on every call.
 */
package com.dranetix.shortcut.widget.fragment

import androidx.fragment.app.Fragment

class ThemeDetailWidgetFragmentSpecialInlinedViewModelsDefaultClosure4(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke() = fragment
}
