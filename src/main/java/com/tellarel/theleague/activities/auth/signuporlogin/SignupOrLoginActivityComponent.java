package com.tellarel.theleague.activities.auth.signuporlogin;

/**
 * Hilt_SignupOrLoginBaseActivity.injectOnce casts generatedComponent() to this interface to call inject.
 */
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SignupOrLoginActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SignupOrLoginActivityComponent {
  void inject(SignupOrLoginActivity activity);
}
