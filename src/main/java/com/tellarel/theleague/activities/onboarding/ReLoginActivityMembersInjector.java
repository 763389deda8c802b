/*
 * Writes a PhoneVerificationIntentFactory taken from the provider into
 * ReLoginActivity.activityFactory; create only wraps the constructor.
 */
package com.tellarel.theleague.activities.onboarding;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import com.tellarel.theleague.activities.PhoneVerificationIntentFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class ReLoginActivityMembersInjector implements MembersInjector<ReLoginActivity> {
    private final Provider<PhoneVerificationIntentFactory> activityFactoryProvider;

    public ReLoginActivityMembersInjector(
        Provider<PhoneVerificationIntentFactory> provider
        ) {
        activityFactoryProvider = provider;
    }

    public static MembersInjector<ReLoginActivity> create(
        Provider<PhoneVerificationIntentFactory> provider) {
        return new ReLoginActivityMembersInjector(provider);
    }

    @InjectedFieldSignature("com.tellarel.theleague.activities.onboarding.ReLoginActivity.activityFactory")

    public static void injectActivityFactory(ReLoginActivity instance, PhoneVerificationIntentFactory activityFactory) {
        // A direct assignment, so the activityFactory field must remain reachable from this
        // package.
        instance.activityFactory = activityFactory;
    }

    @Override
    public void injectMembers(ReLoginActivity instance) {
        // get is called on each injection, so the binding's scope decides whether instances are
        // shared between activities.
        injectActivityFactory(instance, activityFactoryProvider.get());
    }
}
