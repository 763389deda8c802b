/*
 * Builds SignupOrLoginViewModel for Dagger from three providers, one for each constructor
 * argument. get() takes a SettingsRepository, a CurrentSessionRepository2 and an AppEventLogger
 * from its providers, in that order, and hands them to newInstance, which calls the constructor.
 * create() builds the factory from the same three providers.
 */
package com.tellarel.theleague.activities.auth.signuporlogin;

import com.tellarel.theleague.repositories.CurrentSessionRepository2;
import com.tellarel.theleague.repositories.SettingsRepository;
import com.tellarel.theleague.services.AppEventLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class SignupOrLoginViewModelFactory implements Factory<SignupOrLoginViewModel> {
  /**
   * Supplies the SettingsRepository, the first constructor argument.
   */
  private final Provider<SettingsRepository> userRepositoryProvider;

  private final Provider<CurrentSessionRepository2> authRepositoryProvider;

  private final Provider<AppEventLogger> apiServiceProvider;

  public SignupOrLoginViewModelFactory(Provider<SettingsRepository> userRepositoryProvider,
      Provider<CurrentSessionRepository2> authRepositoryProvider,
      Provider<AppEventLogger> apiServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static SignupOrLoginViewModelFactory create(
      Provider<SettingsRepository> userRepositoryProvider,
      Provider<CurrentSessionRepository2> authRepositoryProvider,
      Provider<AppEventLogger> apiServiceProvider) {
    return new SignupOrLoginViewModelFactory(userRepositoryProvider, authRepositoryProvider, apiServiceProvider);
  }

  /**
   * Static so a caller holding ready instances can build the ViewModel without going through
   * providers.
   */
  public static SignupOrLoginViewModel newInstance(SettingsRepository userRepository,
      CurrentSessionRepository2 authRepository, AppEventLogger apiService) {
    return new SignupOrLoginViewModel(userRepository, authRepository, apiService);
  }

  @Override
  public SignupOrLoginViewModel get() {
    // Each call asks every provider again and constructs a new ViewModel, so the factory keeps no
    // instance of its own.
    return newInstance(userRepositoryProvider.get(), authRepositoryProvider.get(), apiServiceProvider.get());
  }
}
