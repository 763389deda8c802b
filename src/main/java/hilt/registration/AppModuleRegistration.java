package hilt.registration;

import aggregation.AggregatedRegistration;

/**
 * Registers the module named below with the given Hilt component.
 */
@AggregatedRegistration(
    components = "dagger.hilt.components.SingletonComponent",
    modules = {"com.tellarel.theleague.di.AppModule"})
public class AppModuleRegistration {}
