package com.dranetix.shortcut.shortcut.app.wallpaper.fragment

import androidx.fragment.app.Fragment

class WallpaperFragmentSpecialInlinedViewModelsDefaultClosure(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
