package com.tellarel.theleague.activities.auth.signuporlogin;

/**
 * Hilt_SignupOrLoginBaseActivity.injectOnce casts i() to this interface to call inject.
 */
@dagger.hilt.InstallIn(h4.a_2.class)
@q4.a_2(
    topLevelClass = SignupOrLoginActivity.class
)
@s4.e_2
public interface SignupOrLoginActivityComponent {
  void inject(SignupOrLoginActivity activity);
}
