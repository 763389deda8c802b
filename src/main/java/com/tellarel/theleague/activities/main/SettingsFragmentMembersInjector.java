/*
 * Sets the intentFactory field of a SettingsFragment from a provider of
 * PhoneVerificationIntentFactory. Each injectMembers call pulls one value from the provider and
 * passes it to the static injectActivityFactory. That method assigns the field directly and can
 * also be used on its own with a ready value.
 */
package com.tellarel.theleague.activities.main;

import com.tellarel.theleague.activities.PhoneVerificationIntentFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<PhoneVerificationIntentFactory> activityFactoryProvider;

  public SettingsFragmentMembersInjector(
      Provider<PhoneVerificationIntentFactory> activityFactoryProvider) {
    this.activityFactoryProvider = activityFactoryProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<PhoneVerificationIntentFactory> activityFactoryProvider) {
    return new SettingsFragmentMembersInjector(activityFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // There is no null check here; whatever the provider returns is stored as it is.
    injectActivityFactory(instance, activityFactoryProvider.get());
  }

  @InjectedFieldSignature("com.tellarel.theleague.activities.main.SettingsFragment.intentFactory")
  public static void injectActivityFactory(SettingsFragment instance,
      PhoneVerificationIntentFactory activityFactory) {
    instance.intentFactory = activityFactory;
  }
}
