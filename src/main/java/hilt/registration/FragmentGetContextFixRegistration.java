package hilt.registration;

import aggregation.AggregatedRegistration;

/**
 * Registers the module named below with the given Hilt component.
 */
@AggregatedRegistration(
    components = "dagger.hilt.components.SingletonComponent",
    modules = {"dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule"})
public class FragmentGetContextFixRegistration {}
