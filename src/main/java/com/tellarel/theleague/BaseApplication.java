/*
 * Builds the application's singleton dependency component from the application context and injects
 * LeagueApp while onCreate runs. The component manager owns the component, generatedComponent
 * hands it out, and onCreate injects before the framework's own onCreate runs.
 */
package com.tellarel.theleague;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

abstract class BaseApplication extends MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              // Passes the application itself in as the context module, so bindings that need the
              // application context can be satisfied.
              return AppComponentImpl.builder()
                  .hiltModule(
                      new ApplicationContextModule(/* app= */ BaseApplication.this))
                  .build();
            }
          });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((ApplicationComponent) generatedComponent()).inject((LeagueApp) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    super.onCreate();
  }
}
