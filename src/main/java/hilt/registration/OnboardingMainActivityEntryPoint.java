package hilt.registration;

import aggregation.AggregatedRegistration;

/**
 * Registers the entry point named below with the given Hilt component.
 */
@AggregatedRegistration(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = {
      "com.tellarel.theleague.activities.onboarding.v2"
          + ".OnboardingMainActivity_GeneratedInjector"
    })
public class OnboardingMainActivityEntryPoint {}
