/*
 * Adds Hilt injection to a guide activity built on BaseActivity. The constructor registers a
 * context-available listener that calls inject(). inject() fetches the activity component from an
 * ActivityComponentManager that is created lazily under a lock, then asks the component to inject
 * this activity. getDefaultViewModelProviderFactory reuses that component to build Hilt view
 * models.
 */
package com.dranetix.shortcut.shortcut.app.guide;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dranetix.shortcut.shortcut.common.base.BaseActivity;

public abstract class Hilt_GuideActivity<Bind extends ViewBinding> extends BaseActivity<Bind> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile so a thread reading it without the lock never sees a partly published manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so injection happens once even if it is called again after the context
   * callback.
   */
  private boolean injected = false;

  public Hilt_GuideActivity() {
    _initHiltInternal();
  }

  public dagger.hilt.internal.GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the activity component does not implement GuideInjector.
      GuideInjector injector = (GuideInjector) generatedComponent();
      injector.injectGuideActivity();
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // The first check avoids locking on every call; the second, inside the lock, ensures only one
    // manager is created when threads race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void _initHiltInternal() {
    // The listener fires when ComponentActivity makes its context available during onCreate, so
    // fields are injected as the activity is created.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Overridable hook for the manager instance; getComponentManager invokes it at most once, while
   * holding the lock.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
