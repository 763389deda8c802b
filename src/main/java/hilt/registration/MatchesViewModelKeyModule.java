package hilt.registration;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Registers the module named below with the given Hilt component.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = {
      "com.tellarel.theleague.activities.main"
          + ".messages.MatchesViewModel_HiltModules.KeyModule"
    })
public class MatchesViewModelKeyModule {}
