/*
 * Builds LikesYouViewModel instances from five dependencies: an API client, a match repository, an
 * event logger, a current-user repository and a settings repository. get() reads each provider and
 * passes the values to newInstance, which calls the view model's constructor. create() wraps the
 * providers in a new factory.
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
public final class LikesYouViewModelFactory implements Factory<LikesYouViewModel> {
  /**
   * Unlike ExpiredMatchesViewModelFactory, the API provider comes first here, and the current-user
   * and settings repositories come in the opposite order.
   */
  private final Provider<LeagueAPIMain> apiProvider;

  private final Provider<MatchRepository> repositoryProvider;

  private final Provider<AppEventLogger> serviceProvider;

  private final Provider<CurrentUserRepository2> secondRepositoryProvider;
  private final Provider<SettingsRepository> thirdRepositoryProvider;

  public LikesYouViewModelFactory(Provider<LeagueAPIMain> apiProvider,
      Provider<MatchRepository> repositoryProvider, Provider<AppEventLogger> serviceProvider,
      Provider<CurrentUserRepository2> secondRepositoryProvider,
                                  Provider<SettingsRepository> thirdRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
      this.thirdRepositoryProvider = thirdRepositoryProvider;
  }

  @Override
  public LikesYouViewModel get() {
    // Values are read in newInstance's parameter order, so provider fields and constructor
    // arguments line up one to one.
    return newInstance(apiProvider.get(), repositoryProvider.get(), serviceProvider.get(), secondRepositoryProvider.get(), thirdRepositoryProvider.get());
  }

  public static LikesYouViewModelFactory create(Provider<LeagueAPIMain> apiProvider,
      Provider<MatchRepository> repositoryProvider, Provider<AppEventLogger> serviceProvider,
      Provider<CurrentUserRepository2> secondRepositoryProvider, Provider<SettingsRepository> thirdRepositoryProvider) {
    return new LikesYouViewModelFactory(apiProvider, repositoryProvider, serviceProvider, secondRepositoryProvider, thirdRepositoryProvider);
  }

  /**
   * The argument order must match the LikesYouViewModel constructor. Swapping two arguments of
   * different types would fail to compile.
   */
  public static LikesYouViewModel newInstance(LeagueAPIMain api,
      MatchRepository repository, AppEventLogger service, CurrentUserRepository2 secondRepository, SettingsRepository thirdRepository) {
    return new LikesYouViewModel(api, repository, service, secondRepository, thirdRepository);
  }
}
