package hilt.registration;

import aggregation.AggregatedRegistration;

/**
 * Registers the entry point named below with the given Hilt component.
 */
@AggregatedRegistration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = {
      "com.tellarel.theleague.activities.infosheet"
          + ".WaitlistFragment_GeneratedInjector"
    })
public class WaitlistFragmentEntryPoint {}
