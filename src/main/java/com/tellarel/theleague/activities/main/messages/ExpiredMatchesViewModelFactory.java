/*
 * Builds ExpiredMatchesViewModel instances from five dependencies: a match repository, an event
 * logger, an API client, a settings repository and a current-user repository. get() reads every
 * provider and hands the values to newInstance, which calls the view model's constructor. create()
 * wraps the providers in a new factory. newInstance can also be called directly when the
 * dependencies are already at hand.
 */
package com.tellarel.theleague.activities.main.messages;

import com.tellarel.theleague.network.LeagueAPIMain;
import com.tellarel.theleague.repositories.CurrentUserRepository2;
import com.tellarel.theleague.repositories.MatchRepository;
import com.tellarel.theleague.repositories.SettingsRepository;
import com.tellarel.theleague.services.AppEventLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class ExpiredMatchesViewModelFactory implements Factory<ExpiredMatchesViewModel> {
  private final Provider<MatchRepository> repositoryProvider;

  private final Provider<AppEventLogger> serviceProvider;

  /**
   * Providers are held instead of values, so each dependency is resolved only when get() builds a
   * view model.
   */
  private final Provider<LeagueAPIMain> apiProvider;

  private final Provider<SettingsRepository> secondRepositoryProvider;
  private final Provider<CurrentUserRepository2> thirdRepositoryProvider;

  public ExpiredMatchesViewModelFactory(Provider<MatchRepository> repositoryProvider,
                                        Provider<AppEventLogger> serviceProvider, Provider<LeagueAPIMain> apiProvider,
                                        Provider<SettingsRepository> secondRepositoryProvider, Provider<CurrentUserRepository2> thirdRepositoryProvider) {
    // The fields are assigned in a different order from the parameters. This has no effect,
    // because each field still receives the provider of its own type.
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.apiProvider = apiProvider;
    this.thirdRepositoryProvider = thirdRepositoryProvider;
  }

  @Override
  public ExpiredMatchesViewModel get() {
    // Values are passed in the order newInstance declares: repository, logger, API, settings
    // repository, current-user repository. This puts the API third, not in its field position.
    return newInstance(repositoryProvider.get(), serviceProvider.get(), apiProvider.get(), secondRepositoryProvider.get(), thirdRepositoryProvider.get());
  }

  public static ExpiredMatchesViewModelFactory create(
      Provider<MatchRepository> repositoryProvider, Provider<AppEventLogger> serviceProvider,
                                                      Provider<LeagueAPIMain> apiProvider, Provider<SettingsRepository> secondRepositoryProvider, Provider<CurrentUserRepository2> thirdRepositoryProvider) {
    return new ExpiredMatchesViewModelFactory(repositoryProvider, serviceProvider, apiProvider, secondRepositoryProvider, thirdRepositoryProvider);
  }

  public static ExpiredMatchesViewModel newInstance(MatchRepository repository, AppEventLogger service, LeagueAPIMain api, SettingsRepository secondRepo, CurrentUserRepository2 thirdRepo) {
    return new ExpiredMatchesViewModel(repository, service, api, secondRepo, thirdRepo);
  }
}
