/*
 * Opens the success screen after an install, passing the image stored by the install step rather
 * than the emitted value, then clears it.
 */
package com.dranetix.shortcut.shortcut.app.icons.fragment

import com.dranetix.shortcut.shortcut.common.activity.AddSuccessActivity
import kotlinx.coroutines.flow.FlowCollector
import model.IconData

class InstallSuccessCollector(private val fragment: ChangeIconFragment) : FlowCollector<IconData?> {

    override suspend fun emit(value: IconData?) {
        value?.let {
            // Requires both a non-null value and an attached activity; otherwise the stored image
            // is kept.
            fragment.activity?.let { activity ->
                AddSuccessActivity.startWithImage(activity, "icon", fragment.installImg)
                // Cleared so a later success event does not reuse this image.
                fragment.installImg = null
            }
        }
    }
}
