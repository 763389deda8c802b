package hilt.registration;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Registers the entry point named below with the given Hilt component.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = {
      "com.tellarel.theleague.activities.onboarding"
          + ".LoginWithSmsActivity_GeneratedInjector"
    })
public class LoginWithSmsActivityEntryPoint {}
