/*
 * On each invocation, returns the held activity's default ViewModelProvider.Factory, looked up
 * then rather than captured when this object is created.
 */
package com.dranetix.shortcut.widget.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class EditWidgetActivitySpecialInlinedViewModelsDefaultClosure3(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
