/*
 * Builds MatchesViewModel instances from a match repository and an event logger. Each get() reads
 * both providers and passes their values to newInstance, which calls the view model's constructor.
 */
package com.tellarel.theleague.activities.main.messages;

import com.tellarel.theleague.repositories.MatchRepository;
import com.tellarel.theleague.services.AppEventLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class MatchesViewModelFactory implements Factory<MatchesViewModel> {
  /**
   * Providers are stored instead of values, so each dependency is resolved only when get() runs.
   */
  private final Provider<MatchRepository> repositoryProvider;

  private final Provider<AppEventLogger> serviceProvider;

  public MatchesViewModelFactory(Provider<MatchRepository> repositoryProvider,
      Provider<AppEventLogger> serviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MatchesViewModel get() {
    return newInstance(repositoryProvider.get(), serviceProvider.get());
  }

  public static MatchesViewModelFactory create(Provider<MatchRepository> repositoryProvider,
      Provider<AppEventLogger> serviceProvider) {
    return new MatchesViewModelFactory(repositoryProvider, serviceProvider);
  }

  /**
   * Can be called directly with ready-made dependencies, without going through any providers.
   */
  public static MatchesViewModel newInstance(MatchRepository repository, AppEventLogger service) {
    return new MatchesViewModel(repository, service);
  }
}
