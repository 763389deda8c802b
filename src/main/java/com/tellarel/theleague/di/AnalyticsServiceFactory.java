/*
 * Supplies a CrashReporter from RepositoryModule's provideAuxService; the factory needs no inputs,
 * so one shared factory instance serves every caller.
 */
package com.tellarel.theleague.di;

import com.tellarel.theleague.services.CrashReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@dagger.internal.DaggerGenerated
public final class AnalyticsServiceFactory implements Factory<CrashReporter> {
  @Override
  public CrashReporter get() {
    return provideInstance();
  }

  public static AnalyticsServiceFactory create() {
    // The holder class is initialised on first access, which creates the single factory lazily
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static CrashReporter provideInstance() {
    // Throws if the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAuxService());
  }

  private static final class InstanceHolder {
    private static final AnalyticsServiceFactory INSTANCE = new AnalyticsServiceFactory();
  }
}
