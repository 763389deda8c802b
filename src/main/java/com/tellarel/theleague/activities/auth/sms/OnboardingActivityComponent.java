/*
 * Entry point on the Hilt activity component through which
 * PhoneNumberVerificationForOnboardingActivity receives its injected members.
 */
package com.tellarel.theleague.activities.auth.sms;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Hilt_PhoneNumberVerificationForOnboardingActivity.injectOnce casts generatedComponent() to this interface to
 * inject.
 */
@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PhoneNumberVerificationForOnboardingActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface OnboardingActivityComponent {
  /**
   * Dagger implements this on the installed activity component and sets the injected members of
   * the activity passed in.
   */
  void inject(PhoneNumberVerificationForOnboardingActivity activity);
}
