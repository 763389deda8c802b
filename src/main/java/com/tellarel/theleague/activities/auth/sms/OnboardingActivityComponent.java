package com.tellarel.theleague.activities.auth.sms;

import dagger.hilt.InstallIn;

import h4.a_2;

/**
 * Hilt_PhoneNumberVerificationForOnboardingActivity.injectOnce casts i() to this interface to
 * inject.
 */
@InstallIn(a_2.class)
@q4.a_2(
    topLevelClass = PhoneNumberVerificationForOnboardingActivity.class
)
@s4.e_2
public interface OnboardingActivityComponent {
  void inject(PhoneNumberVerificationForOnboardingActivity activity);
}
