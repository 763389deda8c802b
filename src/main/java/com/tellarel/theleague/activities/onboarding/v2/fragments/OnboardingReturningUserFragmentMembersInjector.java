package com.tellarel.theleague.activities.onboarding.v2.fragments;

import inject.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import com.tellarel.theleague.activities.PhoneVerificationIntentFactory;

import javax.inject.Provider;

/**
 * Sets OnboardingReturningUserFragment.activityFactory from a provider on each injection.
 */
@DaggerGenerated
public final class OnboardingReturningUserFragmentMembersInjector implements MembersInjector<OnboardingReturningUserFragment> {
    private final Provider<PhoneVerificationIntentFactory> activityFactoryProvider;

    public OnboardingReturningUserFragmentMembersInjector(
        Provider<PhoneVerificationIntentFactory> provider
        ) {
        activityFactoryProvider = provider;
    }

    public static MembersInjector<OnboardingReturningUserFragment> create(
        Provider<PhoneVerificationIntentFactory> provider) {
        return new OnboardingReturningUserFragmentMembersInjector(provider);
    }

    /**
     * The signature string must name the exact field.
     */
    @InjectedFieldSignature("com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingReturningUserFragment.activityFactory")

    public static void injectActivityFactory(OnboardingReturningUserFragment instance, PhoneVerificationIntentFactory activityFactory) {
        instance.activityFactory = activityFactory;
    }

    @Override
    public void injectMembers(OnboardingReturningUserFragment instance) {
        // Calls get() per injection; whether instances are shared depends on the provider's scope.
        injectActivityFactory(instance, activityFactoryProvider.get());
    }
}
