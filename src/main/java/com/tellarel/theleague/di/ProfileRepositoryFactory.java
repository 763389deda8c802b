/*
 * Builds an EventRepository from a LeagueAPIMain and a CurrentSessionRepository2 through
 * RepositoryModule2.provideSessionRepository. get() resolves both providers and delegates to the
 * static provideInstance. The session repository input is itself an assembled dependency, so that
 * binding has to be built first.
 */
package com.tellarel.theleague.di;

import com.tellarel.theleague.network.LeagueAPIMain;
import com.tellarel.theleague.repositories.CurrentSessionRepository2;
import com.tellarel.theleague.repositories.EventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class ProfileRepositoryFactory implements Factory<EventRepository> {
  private final Provider<LeagueAPIMain> mainProvider;

  private final Provider<CurrentSessionRepository2> repositoryProvider;

  public ProfileRepositoryFactory(Provider<LeagueAPIMain> mainProvider,
      Provider<CurrentSessionRepository2> repositoryProvider) {
    this.mainProvider = mainProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EventRepository get() {
    // The providers are resolved in argument order, API first, on every call. This factory stores
    // nothing, so repeated get() calls yield repeated module calls.
    return provideInstance(mainProvider.get(), repositoryProvider.get());
  }

  public static ProfileRepositoryFactory create(Provider<LeagueAPIMain> mainProvider,
      Provider<CurrentSessionRepository2> repositoryProvider) {
    return new ProfileRepositoryFactory(mainProvider, repositoryProvider);
  }

  public static EventRepository provideInstance(LeagueAPIMain main,
      CurrentSessionRepository2 repository) {
    // The non-null check turns a null module result into an exception.
    return Preconditions.checkNotNullFromProvides(RepositoryModule2.INSTANCE.provideSessionRepository(main, repository));
  }
}
