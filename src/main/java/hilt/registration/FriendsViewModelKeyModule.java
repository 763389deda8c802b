package hilt.registration;

import aggregation.AggregatedRegistration;

/**
 * Registers the module named below with the given Hilt component.
 */
@AggregatedRegistration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = {
      "com.tellarel.theleague.activities.main"
          + ".messages.FriendsViewModel_HiltModules.KeyModule"
    })
public class FriendsViewModelKeyModule {}
