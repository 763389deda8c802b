package hilt.registration;

import aggregation.AggregatedRegistration;

/**
 * Registers the module named below with the given Hilt component.
 */
@AggregatedRegistration(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = {
      "com.tellarel.theleague.activities.main"
          + ".messages.FriendsViewModel_HiltModules.BindsModule"
    })
public class FriendsViewModelBindsModule {}
