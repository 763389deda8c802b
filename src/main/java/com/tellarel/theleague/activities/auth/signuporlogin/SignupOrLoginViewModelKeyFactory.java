/*
 * Dagger factory that hands out the key string for SignupOrLoginViewModel. A single shared
 * instance, created by the holder class, returns the module's constant after a null check.
 */
package com.tellarel.theleague.activities.auth.signuporlogin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@dagger.internal.DaggerGenerated
public final class SignupOrLoginViewModelKeyFactory implements Factory<String> {
  public static SignupOrLoginViewModelKeyFactory create() {
    return SignupOrLoginViewModelKeyFactory.InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null;
    // here it returns a literal.
    return Preconditions.checkNotNullFromProvides(SignupOrLoginViewModelHiltModules.SignupOrLoginViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return provideKey();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE on the first create() call, thread-safely and without a
   * lock.
   */
  private static final class InstanceHolder {
    private static final SignupOrLoginViewModelKeyFactory INSTANCE = new SignupOrLoginViewModelKeyFactory();
  }
}
