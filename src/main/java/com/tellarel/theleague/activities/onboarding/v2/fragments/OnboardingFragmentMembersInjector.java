package com.tellarel.theleague.activities.onboarding.v2.fragments;

import inject.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import com.tellarel.theleague.activities.PhoneVerificationIntentFactory;

import javax.inject.Provider;

/**
 * Sets OnboardingFragment.activityFactory from a provider.
 */
@DaggerGenerated
public final class OnboardingFragmentMembersInjector implements MembersInjector<OnboardingFragment> {
    private final Provider<PhoneVerificationIntentFactory> activityFactoryProvider;

    public OnboardingFragmentMembersInjector(
        Provider<PhoneVerificationIntentFactory> provider
        ) {
        activityFactoryProvider = provider;
    }

    public static MembersInjector<OnboardingFragment> create(
        Provider<PhoneVerificationIntentFactory> provider) {
        return new OnboardingFragmentMembersInjector(provider);
    }

    /**
     * The string must match the target field name exactly.
     */
    @InjectedFieldSignature("com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingFragment.activityFactory")

    public static void injectActivityFactory(OnboardingFragment instance, PhoneVerificationIntentFactory activityFactory) {
        instance.activityFactory = activityFactory;
    }

    @Override
    public void injectMembers(OnboardingFragment instance) {
        // get() runs once per injection, so reuse of the factory follows the provider's scope.
        injectActivityFactory(instance, activityFactoryProvider.get());
    }
}
