/*
 * Dagger factory for the key string of PhoneNumberVerificationForSignUpViewModel. A single
 * instance, held in a nested holder class, returns the module's constant after a null check.
 */
package com.tellarel.theleague.activities.auth.sms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SignUpViewModelKeyFactory implements Factory<String> {
  public static SignUpViewModelKeyFactory create() {
    return SignUpViewModelKeyFactory.InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    // Throws a NullPointerException if the @Provides method returned null; it returns a literal.
    return Preconditions.checkNotNullFromProvides(SignUpViewModelHiltModules.SignUpViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return provideKey();
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this lazily and thread-safely when create() first touches the holder.
     */
    private static final SignUpViewModelKeyFactory INSTANCE = new SignUpViewModelKeyFactory();
  }
}
