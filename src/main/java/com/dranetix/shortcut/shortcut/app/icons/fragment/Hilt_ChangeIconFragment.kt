/*
 * Adds Hilt injection to a GemsBaseFragment subclass. A lazily created FragmentComponentManager
 * supplies the component, which injects members once, on the first attach. getContext and the
 * layout inflater both hand out contexts wrapped with this fragment by
 * FragmentComponentManager.createContextWrapper. The component context is built during onAttach,
 * and a later attach to a different Activity fails a state check. ViewModel factories are also
 * routed through Hilt.
 */
package com.dranetix.shortcut.shortcut.app.icons.fragment

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import base.GemsBaseFragment
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

abstract class Hilt_ChangeIconFragment<Bind : ViewBinding> :
    GemsBaseFragment<Bind>(), GeneratedComponentManager<Any> {
    /**
     * Volatile, so the unlocked null check in fragmentComponentManager sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Both onAttach overloads call inject, and this flag limits member injection to the first
     * call.
     */
    private var injected = false

    open fun createComponentManager(): FragmentComponentManager =
        FragmentComponentManager(this)

    final override fun generatedComponent(): Any = fragmentComponentManager().generatedComponent()

    open fun componentManager(): GeneratedComponentManager<Any> = fragmentComponentManager()

    /**
     * Double-checked locking. Once the manager is set, the outer check skips the lock. The inner
     * check stops two racing threads from each creating a manager.
     */
    fun fragmentComponentManager(): FragmentComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager!!
    }

    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false

    private fun initializeComponentContext() {
        if (componentContext == null) {
            val context: Context? = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(context, this)
            // The flag comes from an application-level entry point. Binding it more than once
            // fails the check below.
            val flags: Set<Boolean> = EntryPointAccessors.fromApplication(
                super.getContext()!!,
                FragmentGetContextFixEntryPoint::class.java
            ).getDisableFragmentGetContextFix()
            Preconditions.checkState(
                flags.size <= 1,
                "Cannot bind the flag @DisableFragmentGetContextFix more than once."
            )
            // Without a bound flag the fix stays disabled
            disableGetContextFix = if (flags.isNotEmpty()) flags.iterator().next() else true
        }
    }

    override fun getContext(): Context? {
        // When the fragment has no host context and the fix is enabled, this returns null instead
        // of the cached wrapper. With the fix disabled, it falls through to the wrapper built by
        // initializeComponentContext.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * Uses Hilt's fragment factory, with the superclass factory passed as the fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ChangeIconFragmentInjector).injectMembers()
        }
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    @MainThread
    @CallSuper
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // On the first attach componentContext is null, so the check passes. Later, a wrapper
        // around a wrapper around Activity A unwraps to A, and the check fails if activity is B.
        var baseContext: Context? = componentContext
        var sameActivity = true
        if (baseContext != null) {
            // Unwrap down to the Activity the component context was created for
            while (baseContext is ContextWrapper && baseContext !is Activity) {
                baseContext = (baseContext as ContextWrapper).baseContext
            }
            sameActivity = baseContext === activity
        }
        Preconditions.checkState(
            sameActivity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    /**
     * Wraps the inflater so views inflated by this fragment receive the fragment-bound context.
     */
    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(
                inflater,
                this
            )
        )
    }
}
