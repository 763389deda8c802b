package hilt.registration;

import aggregation.AggregatedRegistration;

/**
 * Registers the entry point named below with the given Hilt component.
 */
@AggregatedRegistration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = {"dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint"})
public class ViewWithFragmentComponentBuilderEntryPoint {}
