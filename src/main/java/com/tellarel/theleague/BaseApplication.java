package com.tellarel.theleague;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Hilt application base. It builds the app component lazily through the component manager and
 * injects LeagueApp's fields.
 */
abstract class BaseApplication extends MultiDexApplication implements s4.d_2 {

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return DaggerAppComponentImpl.builder()
                  .applicationContextModule(
                      new ApplicationContextModule(/* app= */ BaseApplication.this))
                  .build();
            }
          });

  @Override
  public final ApplicationComponentManager q() {
    return componentManager;
  }

  @Override
  public final Object i() {
    return q().i();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((ApplicationComponent) i()).inject((LeagueApp) s4.i_2.a(this));
    // Injection runs before super.onCreate, so injected fields are ready when LeagueApp's own
    // setup starts.
    super.onCreate();
  }
}
