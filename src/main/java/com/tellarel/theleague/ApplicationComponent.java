package com.tellarel.theleague;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

/**
 * Entry point through which Hilt injects {@link LeagueApp}
 */
@InstallIn(SingletonComponent.class)
@dagger.hilt.codegen.OriginatingElement(
        topLevelClass = LeagueApp.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ApplicationComponent {
    void inject(final LeagueApp leagueApplication);
}
