/*
 * Returns the captured fragment on every call, wherever a function producing a Fragment is
 * expected.
 */
package com.dranetix.shortcut.widget.fragment

import androidx.fragment.app.Fragment

class WidgetLibraryFragmentSpecialInlinedViewModelsDefaultClosure(
    val thisViewModels: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return thisViewModels
    }
}
