/*
 * Dagger members injector for WaitlistFragment: a single PhoneVerificationIntentFactory provider
 * is kept, and each injectMembers call writes one value from it into the fragment's
 * activityFactory field.
 */
package com.tellarel.theleague.activities.infosheet;

import com.tellarel.theleague.activities.PhoneVerificationIntentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
public final class WaitlistFragment_MembersInjector implements MembersInjector<WaitlistFragment> {
  private final Provider<PhoneVerificationIntentFactory> activityFactoryProvider;

  public WaitlistFragment_MembersInjector(
      Provider<PhoneVerificationIntentFactory> activityFactoryProvider) {
    this.activityFactoryProvider = activityFactoryProvider;
  }

  public static MembersInjector<WaitlistFragment> create(
      Provider<PhoneVerificationIntentFactory> activityFactoryProvider) {
    return new WaitlistFragment_MembersInjector(activityFactoryProvider);
  }

  @Override
  public void injectMembers(WaitlistFragment instance) {
    // get() runs on every call, so it is the provider's scope that decides sharing.
    injectActivityFactory(instance, activityFactoryProvider.get());
  }

  /**
   * Callable without an injector instance; the annotation names the target field.
   */
  @InjectedFieldSignature("com.tellarel.theleague.activities.infosheet.WaitlistFragment.activityFactory")
  public static void injectActivityFactory(WaitlistFragment instance,
      PhoneVerificationIntentFactory activityFactory) {
    instance.activityFactory = activityFactory;
  }
}
