/*
 * Holds a PhoneVerificationIntentFactory provider, and in injectMembers writes the provider's
 * current value into the fragment through the static injectActivityFactory; create only calls the
 * constructor.
 */
package com.tellarel.theleague.activities.onboarding.v2.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import com.tellarel.theleague.activities.PhoneVerificationIntentFactory;

import javax.inject.Provider;

/**
 * Sets AboutYouFragment.activityFactory from a provider.
 */
@DaggerGenerated
public final class OnboardingAboutFragmentMembersInjector implements MembersInjector<AboutYouFragment> {
    private final Provider<PhoneVerificationIntentFactory> activityFactoryProvider;

    public OnboardingAboutFragmentMembersInjector(
        Provider<PhoneVerificationIntentFactory> provider
        ) {
        activityFactoryProvider = provider;
    }

    public static MembersInjector<AboutYouFragment> create(
        Provider<PhoneVerificationIntentFactory> provider) {
        return new OnboardingAboutFragmentMembersInjector(provider);
    }

    @InjectedFieldSignature("com.tellarel.theleague.activities.onboarding.v2.fragments.AboutYouFragment.activityFactory")

    public static void injectActivityFactory(AboutYouFragment instance, PhoneVerificationIntentFactory activityFactory) {
        // A direct field write, so activityFactory must stay visible to this package.
        instance.activityFactory = activityFactory;
    }

    @Override
    public void injectMembers(AboutYouFragment instance) {
        // The provider is queried on each injection, so the binding's scope decides whether
        // fragments share one factory or each get their own.
        injectActivityFactory(instance, activityFactoryProvider.get());
    }
}
