/*
 * Builds PhoneNumberVerificationForOnboardingViewModel for Dagger from two providers. get() takes
 * a CurrentSessionRepository2 and an AppEventLogger from them, in that order, and calls
 * newInstance, which invokes the constructor. create() builds the factory from the same providers.
 */
package com.tellarel.theleague.activities.auth.sms;

import com.tellarel.theleague.repositories.CurrentSessionRepository2;
import com.tellarel.theleague.services.AppEventLogger;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class OnboardingViewModelFactory implements Factory<PhoneNumberVerificationForOnboardingViewModel> {
  /**
   * Supplies the first constructor argument; the second provider supplies the AppEventLogger.
   */
  private final Provider<CurrentSessionRepository2> authRepositoryProvider;

  private final Provider<AppEventLogger> apiServiceProvider;

  public OnboardingViewModelFactory(Provider<CurrentSessionRepository2> authRepositoryProvider,
      Provider<AppEventLogger> apiServiceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static OnboardingViewModelFactory create(
      Provider<CurrentSessionRepository2> authRepositoryProvider,
      Provider<AppEventLogger> apiServiceProvider) {
    return new OnboardingViewModelFactory(authRepositoryProvider, apiServiceProvider);
  }

  /**
   * Static so a caller with ready instances can construct the ViewModel without any provider.
   */
  public static PhoneNumberVerificationForOnboardingViewModel newInstance(
      CurrentSessionRepository2 authRepository, AppEventLogger apiService) {
    return new PhoneNumberVerificationForOnboardingViewModel(authRepository, apiService);
  }

  @Override
  public PhoneNumberVerificationForOnboardingViewModel get() {
    // Both providers are asked again on every call, so each call constructs a new ViewModel.
    return newInstance(authRepositoryProvider.get(), apiServiceProvider.get());
  }
}
