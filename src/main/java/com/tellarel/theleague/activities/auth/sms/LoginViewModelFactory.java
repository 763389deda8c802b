/*
 * Builds PhoneNumberVerificationForLoginViewModel for Dagger from two providers. get() takes a
 * CurrentSessionRepository2 and an AppEventLogger, in that order, and passes them to newInstance,
 * which calls the constructor. create() builds the factory from the same providers.
 */
package com.tellarel.theleague.activities.auth.sms;

import com.tellarel.theleague.repositories.CurrentSessionRepository2;
import com.tellarel.theleague.services.AppEventLogger;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginViewModelFactory implements Factory<PhoneNumberVerificationForLoginViewModel> {
  /**
   * Supplies the first constructor argument; the second provider supplies the AppEventLogger.
   */
  private final Provider<CurrentSessionRepository2> authRepositoryProvider;

  private final Provider<AppEventLogger> apiServiceProvider;

  public LoginViewModelFactory(Provider<CurrentSessionRepository2> authRepositoryProvider,
      Provider<AppEventLogger> apiServiceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static LoginViewModelFactory create(
      Provider<CurrentSessionRepository2> authRepositoryProvider,
      Provider<AppEventLogger> apiServiceProvider) {
    return new LoginViewModelFactory(authRepositoryProvider, apiServiceProvider);
  }

  /**
   * Static so a caller with ready instances can build the ViewModel without any providers.
   */
  public static PhoneNumberVerificationForLoginViewModel newInstance(
      CurrentSessionRepository2 authRepository, AppEventLogger apiService) {
    return new PhoneNumberVerificationForLoginViewModel(authRepository, apiService);
  }

  @Override
  public PhoneNumberVerificationForLoginViewModel get() {
    // Every call asks both providers again and builds a fresh ViewModel; the factory stores
    // nothing beyond the providers.
    return newInstance(authRepositoryProvider.get(), apiServiceProvider.get());
  }
}
