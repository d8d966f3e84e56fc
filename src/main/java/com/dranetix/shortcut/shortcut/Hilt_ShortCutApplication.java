/*
 * Owns the application's dependency component and injects the application at startup. A
 * ComponentSupplier builds an ApplicationComponentImpl around an ApplicationContextModule wrapping
 * this instance, and ApplicationComponentManager hands that component out through
 * generatedComponent(). onCreate casts it to ApplicationInjector and injects before the platform
 * onCreate runs.
 */
package com.dranetix.shortcut.shortcut;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ShortCutApplication extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return new ApplicationComponentImpl(new ApplicationContextModule(Hilt_ShortCutApplication.this));
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // The cast throws ClassCastException unless the component implements ApplicationInjector.
    ApplicationInjector injector = (ApplicationInjector) generatedComponent();
    injector.injectApplication();
    super.onCreate();
  }
}
