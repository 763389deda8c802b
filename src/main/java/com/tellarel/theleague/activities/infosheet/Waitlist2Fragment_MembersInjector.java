/*
 * Dagger members injector for Waitlist2Fragment: it stores one PhoneVerificationIntentFactory
 * provider, and every injectMembers call takes a value from it and writes it into the fragment's
 * activityFactory field via the static setter.
 */
package com.tellarel.theleague.activities.infosheet;

import com.tellarel.theleague.activities.PhoneVerificationIntentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
public final class Waitlist2Fragment_MembersInjector implements MembersInjector<Waitlist2Fragment> {
  private final Provider<PhoneVerificationIntentFactory> activityFactoryProvider;

  public Waitlist2Fragment_MembersInjector(
      Provider<PhoneVerificationIntentFactory> activityFactoryProvider) {
    this.activityFactoryProvider = activityFactoryProvider;
  }

  public static MembersInjector<Waitlist2Fragment> create(
      Provider<PhoneVerificationIntentFactory> activityFactoryProvider) {
    return new Waitlist2Fragment_MembersInjector(activityFactoryProvider);
  }

  @Override
  public void injectMembers(Waitlist2Fragment instance) {
    // A fresh get() per injection; the provider's scope decides whether fragments share one
    // factory.
    injectActivityFactory(instance, activityFactoryProvider.get());
  }

  /**
   * Static so it is callable without an injector instance; the annotation records which field it
   * writes.
   */
  @InjectedFieldSignature("com.tellarel.theleague.activities.infosheet.Waitlist2Fragment.activityFactory")
  public static void injectActivityFactory(Waitlist2Fragment instance,
      PhoneVerificationIntentFactory activityFactory) {
    instance.activityFactory = activityFactory;
  }
}
