/*
 * Keeps a PhoneVerificationIntentFactory provider, and in injectMembers passes the provider's
 * current value to injectActivityFactory, which writes it into the fragment; create simply wraps
 * the constructor.
 */
package com.tellarel.theleague.activities.onboarding.v2.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import com.tellarel.theleague.activities.PhoneVerificationIntentFactory;

import javax.inject.Provider;

/**
 * Sets OnboardingFragment.activityFactory from a provider on each injection.
 */
@DaggerGenerated
public final class OnboardingReturningUserFragmentMembersInjector implements MembersInjector<OnboardingFragment> {
    private final Provider<PhoneVerificationIntentFactory> activityFactoryProvider;

    public OnboardingReturningUserFragmentMembersInjector(
        Provider<PhoneVerificationIntentFactory> provider
        ) {
        activityFactoryProvider = provider;
    }

    public static MembersInjector<OnboardingFragment> create(
        Provider<PhoneVerificationIntentFactory> provider) {
        return new OnboardingReturningUserFragmentMembersInjector(provider);
    }

    @InjectedFieldSignature("com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingFragment.activityFactory")

    public static void injectActivityFactory(OnboardingFragment instance, PhoneVerificationIntentFactory activityFactory) {
        // A plain assignment with no null check, so whatever the provider returns is stored, and
        // the field must be reachable from this package.
        instance.activityFactory = activityFactory;
    }

    @Override
    public void injectMembers(OnboardingFragment instance) {
        // get runs on every injection, so the binding's scope decides whether fragments share one
        // factory.
        injectActivityFactory(instance, activityFactoryProvider.get());
    }
}
