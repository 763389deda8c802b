/*
 * Dagger factory for the key string of PhoneNumberVerificationForOnboardingViewModel. One shared
 * instance, made lazily by the holder class, returns the module's constant after a null check.
 */
package com.tellarel.theleague.activities.auth.sms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class OnboardingViewModelKeyFactory implements Factory<String> {
  public static OnboardingViewModelKeyFactory create() {
    return OnboardingViewModelKeyFactory.InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    // checkNotNullFromProvides throws a NullPointerException on a null result; the module returns
    // a literal.
    return Preconditions.checkNotNullFromProvides(OnboardingViewModelHiltModules.OnboardingViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return provideKey();
  }

  private static final class InstanceHolder {
    /**
     * Created by the JVM on the first create() call, thread-safely and without a lock.
     */
    private static final OnboardingViewModelKeyFactory INSTANCE = new OnboardingViewModelKeyFactory();
  }
}
