package hilt.registration;

import aggregation.AggregatedRegistration;

/**
 * Registers the module named below with the given Hilt component.
 */
@AggregatedRegistration(
    components = "dagger.hilt.android.components.ActivityComponent",
    modules = {"com.tellarel.theleague.di.ActivityModule"})
public class ActivityModuleRegistration {}
