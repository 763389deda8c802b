/*
 * Dagger factory returning the key string of PhoneNumberVerificationForLoginViewModel. A single
 * shared instance, made by the holder class, returns the module's constant after a null check.
 */
package com.tellarel.theleague.activities.auth.sms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class LoginViewModelKeyFactory implements Factory<String> {
  public static LoginViewModelKeyFactory create() {
    return LoginViewModelKeyFactory.InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    // Throws a NullPointerException if the @Provides method gave null; it returns a literal, so it
    // does not.
    return Preconditions.checkNotNullFromProvides(LoginViewModelHiltModules.LoginViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return provideKey();
  }

  /**
   * The JVM initialises INSTANCE lazily and thread-safely on the first create() call.
   */
  private static final class InstanceHolder {
    private static final LoginViewModelKeyFactory INSTANCE = new LoginViewModelKeyFactory();
  }
}
