/*
 * Builds EventsViewModel instances when the dependency graph asks for one. Each get() call reads
 * the three stored providers and passes their values to the static newInstance, which calls the
 * view model's constructor. create() wraps a set of providers in a new factory.
 */
package com.tellarel.theleague.activities.main.messages;

import com.tellarel.theleague.repositories.EventRepository;
import com.tellarel.theleague.repositories.SettingsRepository;
import com.tellarel.theleague.services.AppEventLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class EventsViewModelFactory implements Factory<EventsViewModel> {
  /**
   * Providers are kept instead of values, so no dependency is resolved until get() runs.
   */
  private final Provider<EventRepository> repositoryProvider;

  private final Provider<AppEventLogger> serviceProvider;
  private final Provider<SettingsRepository> secondRepositoryProvider;

  public EventsViewModelFactory(Provider<EventRepository> repositoryProvider,
      Provider<AppEventLogger> serviceProvider,
      Provider<SettingsRepository> secondRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
  }

  @Override
  public EventsViewModel get() {
    return newInstance(repositoryProvider.get(), serviceProvider.get(), secondRepositoryProvider.get());
  }

  public static EventsViewModelFactory create(
      Provider<EventRepository> repositoryProvider,
      Provider<AppEventLogger> serviceProvider, Provider<SettingsRepository> secondRepositoryProvider) {
    return new EventsViewModelFactory(repositoryProvider, serviceProvider, secondRepositoryProvider);
  }

  /**
   * The argument order must match the EventsViewModel constructor: event repository, event logger,
   * then settings repository.
   */
  public static EventsViewModel newInstance(
      EventRepository repository, AppEventLogger service ,SettingsRepository secondRepository) {
    return new EventsViewModel(repository, service, secondRepository);
  }
}
