/*
 * Wraps a PrimaryRepositoryModule instance and calls its providePrimaryRepository to supply a
 * PrimaryRepository. There are no provider inputs, but the module must be passed in, so create()
 * builds a new factory each time.
 */
package com.tellarel.theleague.di;

import com.tellarel.theleague.repositories.PrimaryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@dagger.internal.DaggerGenerated
public final class PrimaryRepositoryFactory implements Factory<PrimaryRepository> {
  private final PrimaryRepositoryModule module;

  public PrimaryRepositoryFactory(PrimaryRepositoryModule module) {
    this.module = module;
  }

  @Override
  public PrimaryRepository get() {
    return provideInstance(module);
  }

  public static PrimaryRepositoryFactory create(PrimaryRepositoryModule module) {
    return new PrimaryRepositoryFactory(module);
  }

  public static PrimaryRepository provideInstance(PrimaryRepositoryModule module) {
    // The non-null check matches the module's @NotNull declaration and fails fast if that ever
    // does not hold.
    return Preconditions.checkNotNullFromProvides(module.providePrimaryRepository());
  }
}
