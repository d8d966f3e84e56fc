/*
 * Supplies the fragment passed to its constructor, and every invoke returns that same instance.
 */
package com.dranetix.shortcut.widget.fragment

import androidx.fragment.app.Fragment

class WidgetsListFragmentSpecialInlinedViewModelsDefaultClosure4(val thisViewModels: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
