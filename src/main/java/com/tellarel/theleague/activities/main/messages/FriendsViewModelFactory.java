/*
 * Builds FriendsViewModel instances from three providers. get() pulls one MatchRepository, one
 * AppEventLogger and one SettingsRepository, in that order. It hands them to newInstance, which
 * calls the view model constructor directly and can also be used with ready values. create is a
 * static form of the constructor, and each get() yields a new view model.
 */
package com.tellarel.theleague.activities.main.messages;

import com.tellarel.theleague.repositories.MatchRepository;
import com.tellarel.theleague.repositories.SettingsRepository;
import com.tellarel.theleague.services.AppEventLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FriendsViewModelFactory implements Factory<FriendsViewModel> {
  private final Provider<MatchRepository> sessionRepositoryProvider;

  private final Provider<AppEventLogger> servicesProvider;

  private final Provider<SettingsRepository> dataRepositoryProvider;

  public FriendsViewModelFactory(Provider<MatchRepository> sessionRepositoryProvider,
      Provider<AppEventLogger> servicesProvider,
      Provider<SettingsRepository> dataRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.servicesProvider = servicesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public FriendsViewModel get() {
    // The argument order must match the FriendsViewModel constructor: match repository, then
    // logger, then settings repository. If an earlier provider throws, the later ones are not
    // asked.
    return newInstance(sessionRepositoryProvider.get(), servicesProvider.get(), dataRepositoryProvider.get());
  }

  public static FriendsViewModelFactory create(
      Provider<MatchRepository> sessionRepositoryProvider,
      Provider<AppEventLogger> servicesProvider,
      Provider<SettingsRepository> dataRepositoryProvider) {
    return new FriendsViewModelFactory(sessionRepositoryProvider, servicesProvider, dataRepositoryProvider);
  }

  public static FriendsViewModel newInstance(MatchRepository sessionRepository,
      AppEventLogger services, SettingsRepository dataRepository) {
    return new FriendsViewModel(sessionRepository, services, dataRepository);
  }
}
