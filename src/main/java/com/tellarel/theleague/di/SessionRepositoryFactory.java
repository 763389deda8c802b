/*
 * Supplies the CurrentUserRepository2 from RepositoryModule's provideAuxRepository with no inputs,
 * so create() returns a single, lazily initialised factory instance.
 */
package com.tellarel.theleague.di;

import com.tellarel.theleague.repositories.CurrentUserRepository2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@dagger.internal.DaggerGenerated
public final class SessionRepositoryFactory implements Factory<CurrentUserRepository2> {
  @Override
  public CurrentUserRepository2 get() {
    return provideInstance();
  }

  public static SessionRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentUserRepository2 provideInstance() {
    // A null from the module raises an exception here instead of being injected into dependents.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAuxRepository());
  }

  private static final class InstanceHolder {
    private static final SessionRepositoryFactory INSTANCE = new SessionRepositoryFactory();
  }
}
