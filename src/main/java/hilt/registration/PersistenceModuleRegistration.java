package hilt.registration;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Registers the module named below with the given Hilt component.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = {"com.tellarel.theleague.di.PersistenceModule"})
public class PersistenceModuleRegistration {}
