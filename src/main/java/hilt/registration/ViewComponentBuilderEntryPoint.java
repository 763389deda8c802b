package hilt.registration;

import aggregation.AggregatedRegistration;

/**
 * Registers the entry point named below with the given Hilt component.
 */
@AggregatedRegistration(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = {"dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint"})
public class ViewComponentBuilderEntryPoint {}
