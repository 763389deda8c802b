package hilt.registration;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Registers the entry point named below with the given Hilt component.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = {
      "com.tellarel.theleague.activities.auth"
          + ".sms.PhoneNumberVerificationForSignUpActivity_GeneratedInjector"
    })
public class PhoneNumberVerificationForSignUpActivityEntryPoint {}
