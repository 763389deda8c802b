/*
 * Builds a MatchRepository from the LeagueAPIMain, a CurrentUserRepository2, a
 * CurrentSessionRepository2 and an AppEventLogger through
 * RepositoryModule2.provideAccountRepository. get() resolves the four providers and delegates to
 * the static provideInstance. The user and session repositories and the logger are supplied by the
 * factories in this package, so this binding sits near the top of the dependency chain.
 */
package com.tellarel.theleague.di;

import com.tellarel.theleague.network.LeagueAPIMain;
import com.tellarel.theleague.repositories.CurrentSessionRepository2;
import com.tellarel.theleague.repositories.CurrentUserRepository2;
import com.tellarel.theleague.repositories.MatchRepository;
import com.tellarel.theleague.services.AppEventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class ScheduleRepositoryFactory implements Factory<MatchRepository> {
  private final Provider<LeagueAPIMain> mainProvider;

  /**
   * The B/A suffixes follow the module method's parameter order, which takes the user repository
   * before the session repository.
   */
  private final Provider<CurrentUserRepository2> repositoryBProvider;

  private final Provider<CurrentSessionRepository2> repositoryAProvider;

  private final Provider<AppEventLogger> serviceProvider;

  public ScheduleRepositoryFactory(Provider<LeagueAPIMain> mainProvider,
      Provider<CurrentUserRepository2> repositoryBProvider,
      Provider<CurrentSessionRepository2> repositoryAProvider,
      Provider<AppEventLogger> serviceProvider) {
    this.mainProvider = mainProvider;
    this.repositoryBProvider = repositoryBProvider;
    this.repositoryAProvider = repositoryAProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MatchRepository get() {
    // The arguments are evaluated left to right, so the providers resolve in this order on every
    // call. The two repository types differ, so passing them in the wrong positions fails to
    // compile rather than mixing them up silently.
    return provideInstance(mainProvider.get(), repositoryBProvider.get(), repositoryAProvider.get(), serviceProvider.get());
  }

  public static ScheduleRepositoryFactory create(Provider<LeagueAPIMain> mainProvider,
      Provider<CurrentUserRepository2> repositoryBProvider,
      Provider<CurrentSessionRepository2> repositoryAProvider,
      Provider<AppEventLogger> serviceProvider) {
    return new ScheduleRepositoryFactory(mainProvider, repositoryBProvider, repositoryAProvider, serviceProvider);
  }

  public static MatchRepository provideInstance(LeagueAPIMain main,
      CurrentUserRepository2 repositoryB, CurrentSessionRepository2 repositoryA,
      AppEventLogger service) {
    // The non-null check makes a null from the module fail immediately instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(RepositoryModule2.INSTANCE.provideAccountRepository(main, repositoryB, repositoryA, service));
  }
}
