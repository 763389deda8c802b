/*
 * A Hilt singleton module that supplies app-wide services and repositories: an event logger, a
 * crash reporter, and settings and current-user repositories built with no arguments, plus the API
 * client and a session repository built from that client and the primary repository. Singleton
 * scope makes each provider run at most once per application component, so every injection site
 * gets the same object.
 */
package com.tellarel.theleague.di

import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueAPIMain
import com.tellarel.theleague.repositories.CurrentSessionRepository2
import com.tellarel.theleague.repositories.CurrentUserRepository2
import com.tellarel.theleague.repositories.PrimaryRepository
import com.tellarel.theleague.repositories.SettingsRepository
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.services.CrashReporter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import javax.inject.Singleton

@Module
@InstallIn(dagger.hilt.components.SingletonComponent::class)
object RepositoryModule {

    @Singleton
    @Provides
    fun provideAnalyticsService(): AppEventLogger =
        AppEventLogger()

    /**
     * The API argument comes from provideLeagueApi below, and the primary repository must be
     * provided by another module.
     */
    @Singleton
    @Provides
    fun provideCurrentSessionRepository(
        api: LeagueAPIMain,
        sharedPreferencesRepository: PrimaryRepository
    ): CurrentSessionRepository2 =
        CurrentSessionRepository2(api, sharedPreferencesRepository)

    @Singleton
    @Provides
    fun provideAuxRepository(): CurrentUserRepository2 =
        CurrentUserRepository2()

    @Singleton
    @Provides
    fun provideAuxService(): CrashReporter =
        CrashReporter()

    @Singleton
    @Provides
    fun provideGlobalSettingsRepository(): SettingsRepository =
        SettingsRepository()

    /**
     * Takes the API object from CurrentSession's getAPIImpl instead of constructing one, and
     * Singleton scope keeps the first result for all later injections.
     */
    @Singleton
    @Provides
    fun provideLeagueApi(): LeagueAPIMain =
        CurrentSession.getAPIImpl()
}
