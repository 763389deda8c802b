package hilt.registration;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Registers the module named below with the given Hilt component.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = {
      "com.tellarel.theleague.activities.auth"
          + ".sms.PhoneNumberVerificationForLoginViewModel_HiltModules.BindsModule"
    })
public class PhoneNumberVerificationForLoginViewModelBindsModule {}
