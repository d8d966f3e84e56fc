/*
 * A bottom sheet dialog that opens fully expanded instead of at its collapsed peek height.
 */
package com.dranetix.shortcut.widget.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BaseBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    public override fun onStart() {
        super.onStart()
        // This is set after super.onStart, so the expanded state applies each time the dialog
        // starts.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
