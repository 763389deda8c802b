package com.tellarel.theleague.activities.auth.sms;

import dagger.hilt.InstallIn;

import h4.a_2;

/**
 * Hilt_LoginBaseActivity.injectOnce casts i() to this interface to inject the activity.
 */
@InstallIn(a_2.class)
@q4.a_2(topLevelClass = PhoneNumberVerificationForLoginActivity.class)
@s4.e_2
public interface LoginActivityComponent {
  void inject(PhoneNumberVerificationForLoginActivity activity);
}
