/*
 * Builds the CurrentSessionRepository2 from a LeagueAPIMain and a PrimaryRepository, both pulled
 * from providers, through RepositoryModule.provideCurrentSessionRepository. get() resolves both
 * inputs and delegates to the static provideInstance. Other factories here, such as those for
 * EventRepository and WebActionHandler, take CurrentSessionRepository2 as an input.
 */
package com.tellarel.theleague.di;

import com.tellarel.theleague.network.LeagueAPIMain;
import com.tellarel.theleague.repositories.CurrentSessionRepository2;
import com.tellarel.theleague.repositories.PrimaryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class LeagueRepositoryFactory implements Factory<CurrentSessionRepository2> {
  private final Provider<LeagueAPIMain> mainProvider;

  private final Provider<PrimaryRepository> repositoryProvider;

  public LeagueRepositoryFactory(Provider<LeagueAPIMain> mainProvider,
      Provider<PrimaryRepository> repositoryProvider) {
    this.mainProvider = mainProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CurrentSessionRepository2 get() {
    // The API provider is resolved before the repository provider. Neither is cached, so each
    // get() produces a fresh module call.
    return provideInstance(mainProvider.get(), repositoryProvider.get());
  }

  public static LeagueRepositoryFactory create(Provider<LeagueAPIMain> mainProvider,
      Provider<PrimaryRepository> repositoryProvider) {
    return new LeagueRepositoryFactory(mainProvider, repositoryProvider);
  }

  public static CurrentSessionRepository2 provideInstance(LeagueAPIMain main,
      PrimaryRepository primaryRepository) {
    // A null from the module raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCurrentSessionRepository(main, primaryRepository));
  }
}
