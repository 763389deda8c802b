/*
 * Builds ProspectsViewModel instances from five providers: the league API, a match repository, an
 * event logger, the current user repository and a settings repository. get() pulls one value from
 * each provider in that order and passes them to newInstance. newInstance calls the constructor
 * directly and can also be called with ready values. create is only a static form of the
 * constructor. Apart from the providers nothing is stored, and each get() returns a new view
 * model.
 */
package com.tellarel.theleague.activities.main.messages;

import com.tellarel.theleague.network.LeagueAPIMain;
import com.tellarel.theleague.repositories.CurrentUserRepository2;
import com.tellarel.theleague.repositories.MatchRepository;
import com.tellarel.theleague.repositories.SettingsRepository;
import com.tellarel.theleague.services.AppEventLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ProspectsViewModelFactory implements Factory<ProspectsViewModel> {
  private final Provider<LeagueAPIMain> leagueApiProvider;

  private final Provider<MatchRepository> firstRepositoryProvider;

  private final Provider<AppEventLogger> serviceProvider;

  private final Provider<CurrentUserRepository2> secondRepositoryProvider;

  private final Provider<SettingsRepository> thirdRepositoryProvider;

  public ProspectsViewModelFactory(Provider<LeagueAPIMain> leagueApiProvider,
      Provider<MatchRepository> firstRepositoryProvider,
      Provider<AppEventLogger> serviceProvider,
      Provider<CurrentUserRepository2> secondRepositoryProvider,
      Provider<SettingsRepository> thirdRepositoryProvider) {
    this.leagueApiProvider = leagueApiProvider;
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.thirdRepositoryProvider = thirdRepositoryProvider;
  }

  @Override
  public ProspectsViewModel get() {
    // Providers are read left to right, so if one throws, those after it are never asked; the
    // order must also match the constructor's parameter order.
    return newInstance(leagueApiProvider.get(), firstRepositoryProvider.get(), serviceProvider.get(), secondRepositoryProvider.get(), thirdRepositoryProvider.get());
  }

  public static ProspectsViewModelFactory create(Provider<LeagueAPIMain> leagueApiProvider,
      Provider<MatchRepository> firstRepositoryProvider,
      Provider<AppEventLogger> serviceProvider,
      Provider<CurrentUserRepository2> secondRepositoryProvider,
      Provider<SettingsRepository> thirdRepositoryProvider) {
    return new ProspectsViewModelFactory(leagueApiProvider, firstRepositoryProvider, serviceProvider, secondRepositoryProvider, thirdRepositoryProvider);
  }

  public static ProspectsViewModel newInstance(LeagueAPIMain leagueApi,
      MatchRepository firstRepository, AppEventLogger service,
      CurrentUserRepository2 secondRepository, SettingsRepository thirdRepository) {
    // Argument order here follows the constructor: API, match repository, logger, current user
    // repository, settings repository.
    return new ProspectsViewModel(leagueApi, firstRepository, service, secondRepository, thirdRepository);
  }
}
