/*
 * A function object that returns the fragment it was built with on every call.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.fragment

import androidx.fragment.app.Fragment

class WallpaperFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
