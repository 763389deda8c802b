package hilt.registration;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Registers the entry point named below with the given Hilt component.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = {"com.tellarel.theleague.LeagueApp_GeneratedInjector"})
public class SingletonComponentRegistration {}
