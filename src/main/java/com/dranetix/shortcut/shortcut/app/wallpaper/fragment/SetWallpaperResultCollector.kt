/*
 * Handles each result of a set-wallpaper attempt, a success flag plus the target label. On success
 * with the bottom sheet still open, it shows a target-specific toast, opens the success screen
 * with the wallpaper URL and dismisses the sheet. The progress bar is hidden for every result.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.fragment

import android.view.View
import android.widget.Toast
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.wallpaper.viewmodel.WallpaperViewModel
import com.dranetix.shortcut.shortcut.common.activity.AddSuccessActivity
import kotlinx.coroutines.flow.FlowCollector

class SetWallpaperResultCollector(private val fragment: WallpaperFragment) :
    FlowCollector<Pair<Boolean, String?>> {

    override suspend fun emit(value: Pair<Boolean, String?>) {
        val (isSuccess, label) = value
        if (isSuccess) {
            var message: String = ""
            // A label matching none of the three constants leaves the message empty.
            when (label) {
                WallpaperViewModel.HOME_SCREEN -> message = fragment.getString(R.string.set_wallpaper_success)
                WallpaperViewModel.SCREEN_LOCK -> message = fragment.getString(R.string.set_wallpaper_lock_success)
                WallpaperViewModel.ALL -> message = fragment.getString(R.string.set_wallpaper_all_success)
            }

            // Clearing the dialog below means a later success shows no toast and no success
            // screen.
            if (fragment.bottomSheetDialog != null) {
                Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
                // Without an attached activity, the sheet stays open and is not cleared.
                fragment.activity?.let {
                    AddSuccessActivity.startWithImage(it, "wall", fragment.wallpaperUrl)
                    fragment.bottomSheetDialog?.dismiss()
                    fragment.bottomSheetDialog = null
                }
            }
        }
        fragment.progressBar?.visibility = View.GONE
    }
}
