/*
 * Binds three repositories as app-wide singletons for Hilt, so every injection point shares one
 * instance of each. Hilt builds each repository from the API client and other bindings it already
 * knows: session and user repositories, the event logger, and the database and its DAO. The
 * provider names do not match what they return: provideSessionRepository yields EventRepository
 * and provideAccountRepository yields MatchRepository.
 */
package com.tellarel.theleague.di

import com.tellarel.theleague.db2.AppDatabase2
import com.tellarel.theleague.db2.dao.WaitlistProspectDao
import com.tellarel.theleague.network.LeagueAPIMain
import com.tellarel.theleague.repositories.CurrentSessionRepository2
import com.tellarel.theleague.repositories.CurrentUserRepository2
import com.tellarel.theleague.repositories.EventRepository
import com.tellarel.theleague.repositories.MatchRepository
import com.tellarel.theleague.repositories.WaitlistProspectRepository
import com.tellarel.theleague.services.AppEventLogger
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule2 {

    /**
     * Scoped to SingletonComponent, so this runs at most once per application component, and later
     * requests reuse the result.
     */
    @Provides
    @Singleton
    fun provideSessionRepository(
        api: LeagueAPIMain,
        currentSessionRepository: CurrentSessionRepository2
    ): EventRepository {
        return EventRepository(api, currentSessionRepository)
    }

    @Provides
    @Singleton
    fun provideAccountRepository(
        api: LeagueAPIMain,
        currentUserRepository: CurrentUserRepository2,
        currentSessionRepository: CurrentSessionRepository2,
        analyticsService: AppEventLogger
    ): MatchRepository {
        return MatchRepository(api,  currentUserRepository, currentSessionRepository, analyticsService)
    }

    @Provides
    @Singleton
    fun provideWaitlistRepository(
        api: LeagueAPIMain,
        waitlistProspectDao: WaitlistProspectDao,
        appDatabase2: AppDatabase2
    ): WaitlistProspectRepository {
        // The constructor takes the database before the DAO, the reverse of the parameter order
        // here, so keep this argument order if the signature changes.
        return WaitlistProspectRepository(api, appDatabase2, waitlistProspectDao)
    }
}
