package com.dranetix.shortcut.shortcut;

import android.app.Application;

import androidx.annotation.CallSuper;

public abstract class Hilt_ShortCutApplication extends Application implements h5.b_2 {
  public final dagger.hilt.android.internal.managers.d_2 componentManager =
      new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ApplicationInjector injector = (ApplicationInjector) generatedComponent();
    ShortCutApplication application = (ShortCutApplication) this;
    injector.injectApplication();
    super.onCreate();
  }
}
