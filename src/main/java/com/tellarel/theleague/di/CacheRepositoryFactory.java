/*
 * Supplies the SettingsRepository from RepositoryModule's provideGlobalSettingsRepository with no
 * inputs, so a single lazily created factory instance is handed out by create().
 */
package com.tellarel.theleague.di;

import com.tellarel.theleague.repositories.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@dagger.internal.DaggerGenerated
public final class CacheRepositoryFactory implements Factory<SettingsRepository> {
  @Override
  public SettingsRepository get() {
    return provideInstance();
  }

  public static CacheRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsRepository provideInstance() {
    // A null from the module is rejected here with an exception rather than passed on to the
    // repository's consumers.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideGlobalSettingsRepository());
  }

  private static final class InstanceHolder {
    private static final CacheRepositoryFactory INSTANCE = new CacheRepositoryFactory();
  }
}
