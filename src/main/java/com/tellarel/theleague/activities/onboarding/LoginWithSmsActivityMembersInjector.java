/*
 * Writes a PhoneVerificationIntentFactory from the given provider into
 * LoginWithSmsActivity.activityFactory; create is only a static shortcut for the constructor.
 */
package com.tellarel.theleague.activities.onboarding;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import com.tellarel.theleague.activities.PhoneVerificationIntentFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginWithSmsActivityMembersInjector implements MembersInjector<LoginWithSmsActivity> {
    private final Provider<PhoneVerificationIntentFactory> activityFactoryProvider;

    public LoginWithSmsActivityMembersInjector(
        Provider<PhoneVerificationIntentFactory> provider
        ) {
        activityFactoryProvider = provider;
    }

    public static MembersInjector<LoginWithSmsActivity> create(
        Provider<PhoneVerificationIntentFactory> provider) {
        return new LoginWithSmsActivityMembersInjector(provider);
    }

    @InjectedFieldSignature("com.tellarel.theleague.activities.onboarding.LoginWithSmsActivity.activityFactory")

    public static void injectActivityFactory(LoginWithSmsActivity instance, PhoneVerificationIntentFactory activityFactory) {
        // A plain field write, so activityFactory must stay visible within this package.
        instance.activityFactory = activityFactory;
    }

    @Override
    public void injectMembers(LoginWithSmsActivity instance) {
        // The provider is queried on every call, so whether the activity gets a shared or a fresh
        // factory depends on that binding's scope.
        injectActivityFactory(instance, activityFactoryProvider.get());
    }
}
