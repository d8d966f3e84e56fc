/*
 * Returns, on every call, the same fragment it was built with.
 */
package com.dranetix.shortcut.shortcut.app.icons.fragment

import androidx.fragment.app.Fragment

class ChangeIconFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
