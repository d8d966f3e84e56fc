package com.dranetix.shortcut.shortcut.app.guide;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dranetix.shortcut.shortcut.common.base.BaseActivity;

public abstract class Hilt_GuideActivity<Bind extends ViewBinding> extends BaseActivity<Bind> implements h5.b_2 {
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_GuideActivity() {
    _initHiltInternal();
  }

  public h5.b_2 componentManager() {
    return getComponentManager();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      GuideInjector injector = (GuideInjector) generatedComponent();
      GuideActivity activity = (GuideActivity) this;
      injector.injectGuideActivity();
    }
  }

  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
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
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return f5.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
