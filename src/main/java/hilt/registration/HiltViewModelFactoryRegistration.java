package hilt.registration;

import aggregation.AggregatedRegistration;

/**
 * Registers the module named below with the given Hilt component.
 */
@AggregatedRegistration(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = {"dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule"})
public class HiltViewModelFactoryRegistration {}
