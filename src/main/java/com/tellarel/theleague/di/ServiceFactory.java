/*
 * Supplies the AppEventLogger from RepositoryModule's provideAnalyticsService without any inputs,
 * so create() returns one lazily built factory instance.
 */
package com.tellarel.theleague.di;

import com.tellarel.theleague.services.AppEventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@dagger.internal.DaggerGenerated
public final class ServiceFactory implements Factory<AppEventLogger> {
  @Override
  public AppEventLogger get() {
    return provideInstance();
  }

  public static ServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppEventLogger provideInstance() {
    // The module result is checked for null before it is handed to the repositories and handlers
    // that depend on it.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAnalyticsService());
  }

  private static final class InstanceHolder {
    private static final ServiceFactory INSTANCE = new ServiceFactory();
  }
}
