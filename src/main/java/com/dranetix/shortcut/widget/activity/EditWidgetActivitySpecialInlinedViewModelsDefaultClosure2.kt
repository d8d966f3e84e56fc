/*
 * Hands back the wrapped activity's ViewModelStore on each call, read at invocation time rather
 * than when built.
 */
package com.dranetix.shortcut.widget.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class EditWidgetActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
