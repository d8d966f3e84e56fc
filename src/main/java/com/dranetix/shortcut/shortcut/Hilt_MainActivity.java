/*
 * Abstract activity base that injects its members through Hilt once the activity has a Context.
 * The constructor registers a context-available listener that calls inject. inject casts the
 * generated component to MainActivityInjector and calls injectMainActivity at most once, guarded
 * by the injected flag. The component comes from an ActivityComponentManager that is created
 * lazily on first request. The default ViewModel factory is wrapped by Hilt's
 * DefaultViewModelFactories.
 */
package com.dranetix.shortcut.shortcut;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.GemsBaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MainActivity<Bind extends ViewBinding> extends GemsBaseActivity<Bind> implements GeneratedComponentManager<Object> {
    /**
     * volatile, so a manager that one thread stores while holding the lock is fully visible to
     * threads that read the field without the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set to true before injecting, so repeated context callbacks or direct calls to inject do not
     * inject again.
     */
    private boolean injected = false;

    public Hilt_MainActivity() {
        _initHiltInternal();
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager componentManagerInternal() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The cast throws ClassCastException if the generated component does not implement
            // MainActivityInjector.
            MainActivityInjector injector = (MainActivityInjector) generatedComponent();
            injector.injectMainActivity();
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                Hilt_MainActivity.this.inject();
            }
        });
    }
}
