package com.tellarel.theleague.activities.auth.sms;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Hilt_LoginBaseActivity.injectOnce casts generatedComponent() to this interface to inject the activity.
 */
@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = PhoneNumberVerificationForLoginActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface LoginActivityComponent {
  void inject(PhoneNumberVerificationForLoginActivity activity);
}
