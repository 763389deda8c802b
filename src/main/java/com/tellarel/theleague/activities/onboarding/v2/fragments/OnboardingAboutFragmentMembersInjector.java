package com.tellarel.theleague.activities.onboarding.v2.fragments;

import inject.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import com.tellarel.theleague.activities.PhoneVerificationIntentFactory;

import javax.inject.Provider;

/**
 * Sets OnboardingAboutFragment.activityFactory from a provider.
 */
@DaggerGenerated
public final class OnboardingAboutFragmentMembersInjector implements MembersInjector<OnboardingAboutFragment> {
    private final Provider<PhoneVerificationIntentFactory> activityFactoryProvider;

    public OnboardingAboutFragmentMembersInjector(
        Provider<PhoneVerificationIntentFactory> provider
        ) {
        activityFactoryProvider = provider;
    }

    public static MembersInjector<OnboardingAboutFragment> create(
        Provider<PhoneVerificationIntentFactory> provider) {
        return new OnboardingAboutFragmentMembersInjector(provider);
    }

    /**
     * The string must match the target field name exactly.
     */
    @InjectedFieldSignature("com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingAboutFragment.activityFactory")

    public static void injectActivityFactory(OnboardingAboutFragment instance, PhoneVerificationIntentFactory activityFactory) {
        instance.activityFactory = activityFactory;
    }

    @Override
    public void injectMembers(OnboardingAboutFragment instance) {
        // get() runs once per injection, so reuse of the factory follows the provider's scope.
        injectActivityFactory(instance, activityFactoryProvider.get());
    }
}
