/*
 * Dagger factory that builds Waitlist2ViewModel from five providers. create() or the constructor
 * stores them, and get() pulls one value from each and passes them to newInstance, which calls the
 * ViewModel's constructor. A new ViewModel is made on every get().
 */
package com.tellarel.theleague.activities.infosheet;

import com.tellarel.theleague.repositories.CurrentSessionRepository2;
import com.tellarel.theleague.repositories.CurrentUserRepository2;
import com.tellarel.theleague.repositories.SettingsRepository;
import com.tellarel.theleague.repositories.WaitlistProspectRepository;
import com.tellarel.theleague.services.AppEventLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class Waitlist2ViewModel_Factory implements Factory<Waitlist2ViewModel> {
  /**
   * Argument order is the same in the constructor, create, get and newInstance: user repository,
   * event logger, session repository, settings, waitlist prospect repository.
   */
  private final Provider<CurrentUserRepository2> accountRepositoryProvider;

  private final Provider<AppEventLogger> apiServiceProvider;

  private final Provider<CurrentSessionRepository2> localRepositoryProvider;

  private final Provider<SettingsRepository> settingsProvider;

  private final Provider<WaitlistProspectRepository> analyticsProvider;

  public Waitlist2ViewModel_Factory(Provider<CurrentUserRepository2> accountRepositoryProvider,
      Provider<AppEventLogger> apiServiceProvider,
      Provider<CurrentSessionRepository2> localRepositoryProvider,
      Provider<SettingsRepository> settingsProvider,
      Provider<WaitlistProspectRepository> analyticsProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Waitlist2ViewModel get() {
    // Each provider is asked in that order, so dependency creation follows it too.
    return newInstance(accountRepositoryProvider.get(), apiServiceProvider.get(), localRepositoryProvider.get(), settingsProvider.get(), analyticsProvider.get());
  }

  public static Waitlist2ViewModel_Factory create(
      Provider<CurrentUserRepository2> accountRepositoryProvider,
      Provider<AppEventLogger> apiServiceProvider,
      Provider<CurrentSessionRepository2> localRepositoryProvider,
      Provider<SettingsRepository> settingsProvider,
      Provider<WaitlistProspectRepository> analyticsProvider) {
    return new Waitlist2ViewModel_Factory(accountRepositoryProvider, apiServiceProvider, localRepositoryProvider, settingsProvider, analyticsProvider);
  }

  /**
   * Static so a ViewModel can be built from ready values without any providers.
   */
  public static Waitlist2ViewModel newInstance(CurrentUserRepository2 accountRepository,
      AppEventLogger apiService, CurrentSessionRepository2 localRepository,
      SettingsRepository settings, WaitlistProspectRepository analytics) {
    return new Waitlist2ViewModel(accountRepository, apiService, localRepository, settings, analytics);
  }
}
