/*
 * Shows the dialog only while the FragmentManager has not saved its state yet. Any exception
 * thrown by show is caught here, so it never reaches the caller.
 */
package com.dranetix.shortcut.shortcut.common.widget

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class AllowingStateLossDialogFragment: DialogFragment() {

    fun showAllowingStateLoss(manager: FragmentManager, tag: String) {
        if (manager.isStateSaved) {
            // 已经保存当前Activity的状态了，所以不能在进行相应的提交了,否则会报状态异常
            return
        }
        try {
            show(manager, tag)
        } catch (e: Exception) {
        }
    }
}
