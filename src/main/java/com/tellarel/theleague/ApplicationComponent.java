package com.tellarel.theleague;

import dagger.hilt.InstallIn;

import r4.a_2;

/**
 * Entry point through which Hilt injects {@link LeagueApp}
 */
@InstallIn(a_2.class)
@q4.a_2(
        topLevelClass = LeagueApp.class
)
@s4.e_2
public interface ApplicationComponent {
    void inject(final LeagueApp leagueApplication);
}
