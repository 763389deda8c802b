package hilt.registration;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Registers the entry point named below with the given Hilt component.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = {
      "com.tellarel.theleague.activities.infosheet"
          + ".Waitlist2Fragment_GeneratedInjector"
    })
public class Waitlist2FragmentEntryPoint {}
