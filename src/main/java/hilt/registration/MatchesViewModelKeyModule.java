package hilt.registration;

import aggregation.AggregatedRegistration;

/**
 * Registers the module named below with the given Hilt component.
 */
@AggregatedRegistration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = {
      "com.tellarel.theleague.activities.main"
          + ".messages.MatchesViewModel_HiltModules.KeyModule"
    })
public class MatchesViewModelKeyModule {}
