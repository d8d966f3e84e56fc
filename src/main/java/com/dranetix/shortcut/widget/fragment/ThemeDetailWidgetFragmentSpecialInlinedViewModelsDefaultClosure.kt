/*
 * A () -> Fragment producer that always returns the Fragment it was built with.
 */
package com.dranetix.shortcut.widget.fragment

import androidx.fragment.app.Fragment

class ThemeDetailWidgetFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke() = fragment
}
