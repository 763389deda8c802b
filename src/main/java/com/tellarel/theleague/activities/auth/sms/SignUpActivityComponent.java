/*
 * Entry point on the Hilt activity component used to inject
 * PhoneNumberVerificationForSignUpActivity.
 */
package com.tellarel.theleague.activities.auth.sms;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Hilt_PhoneNumberVerificationForSignUpActivity.injectOnce casts generatedComponent() to this interface to inject.
 */
@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = PhoneNumberVerificationForSignUpActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SignUpActivityComponent {
  /**
   * Dagger implements this on the installed activity component and fills the injected members of
   * the given activity.
   */
  void inject(PhoneNumberVerificationForSignUpActivity activity);
}
