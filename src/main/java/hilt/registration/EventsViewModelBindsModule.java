package hilt.registration;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Registers the module named below with the given Hilt component.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = {
      "com.tellarel.theleague.activities.main"
          + ".messages.EventsViewModel_HiltModules.BindsModule"
    })
public class EventsViewModelBindsModule {}
