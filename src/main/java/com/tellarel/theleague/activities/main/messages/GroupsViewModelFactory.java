/*
 * Builds GroupsViewModel instances. Each get() reads the event repository, event logger and
 * settings repository providers and passes their values to newInstance, which calls the view
 * model's constructor. create() wraps the providers in a new factory.
 */
package com.tellarel.theleague.activities.main.messages;

import com.tellarel.theleague.repositories.EventRepository;
import com.tellarel.theleague.repositories.SettingsRepository;
import com.tellarel.theleague.services.AppEventLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class GroupsViewModelFactory implements Factory<GroupsViewModel> {
  /**
   * Providers are kept instead of values, so resolution waits until get() runs.
   */
  private final Provider<EventRepository> repositoryProvider;

  private final Provider<AppEventLogger> serviceProvider;
  private final Provider<SettingsRepository> secondRepositoryProvider;

  public GroupsViewModelFactory(Provider<EventRepository> repositoryProvider,
      Provider<AppEventLogger> serviceProvider,
      Provider<SettingsRepository> secondRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
  }

  @Override
  public GroupsViewModel get() {
    return newInstance(repositoryProvider.get(), serviceProvider.get(), secondRepositoryProvider.get());
  }

  public static GroupsViewModelFactory create(
      Provider<EventRepository> repositoryProvider,
      Provider<AppEventLogger> serviceProvider, Provider<SettingsRepository> secondRepositoryProvider) {
    return new GroupsViewModelFactory(repositoryProvider, serviceProvider, secondRepositoryProvider);
  }

  /**
   * The parameter order must match the GroupsViewModel constructor, which takes the same three
   * types as EventsViewModel.
   */
  public static GroupsViewModel newInstance(
      EventRepository repository, AppEventLogger service ,SettingsRepository secondRepository) {
    return new GroupsViewModel(repository, service, secondRepository);
  }
}
