package hilt.registration;

import aggregation.AggregatedRegistration;

/**
 * Registers the module named below with the given Hilt component.
 */
@AggregatedRegistration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = {
      "com.tellarel.theleague.activities.infosheet"
          + ".Waitlist2ViewModel_HiltModules.KeyModule"
    })
public class Waitlist2ViewModelKeyModule {}
