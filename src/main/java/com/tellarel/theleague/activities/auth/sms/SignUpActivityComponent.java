package com.tellarel.theleague.activities.auth.sms;

import dagger.hilt.InstallIn;

import h4.a_2;

/**
 * Hilt_PhoneNumberVerificationForSignUpActivity.injectOnce casts i() to this interface to inject.
 */
@InstallIn(a_2.class)
@q4.a_2(topLevelClass = PhoneNumberVerificationForSignUpActivity.class)
@s4.e_2
public interface SignUpActivityComponent {
  void inject(PhoneNumberVerificationForSignUpActivity activity);
}
