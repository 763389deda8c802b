package hilt.registration;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Registers the module named below with the given Hilt component.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = {"dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule"})
public class FragmentGetContextFixRegistration {}
