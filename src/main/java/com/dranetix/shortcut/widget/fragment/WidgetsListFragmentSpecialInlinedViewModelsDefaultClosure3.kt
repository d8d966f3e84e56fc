/*
 * Chooses the ViewModelProvider.Factory for the owner that the producer gives. If that owner has
 * no default factory, it falls back to the fragment's own default factory.
 */
package com.dranetix.shortcut.widget.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class WidgetsListFragmentSpecialInlinedViewModelsDefaultClosure3(
    val ownerProducer: Function0<ViewModelStoreOwner>,
    val thisViewModels: Fragment
) : Function0<ViewModelProvider.Factory> {
    //这里需要一个ViewModelProvider.Factory
    override fun invoke(): ViewModelProvider.Factory {
        // The producer is called once for each invoke, so a later call may see a different owner.
        var owner: ViewModelStoreOwner = ownerProducer.invoke()
        //强制父类
        val factory =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        if (factory != null) {
            return factory
        }
        return thisViewModels.defaultViewModelProviderFactory;
    }
}
