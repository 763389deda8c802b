package hilt.registration;

import aggregation.AggregatedRegistration;

/**
 * Registers the entry point named below with the given Hilt component.
 */
@AggregatedRegistration(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = {"com.tellarel.theleague.LeagueApp_GeneratedInjector"})
public class SingletonComponentRegistration {}
