/*
 * A Hilt singleton module that builds the app's single Room database and derives a database
 * manager and the waitlist prospect DAO from it. All three share that one database instance.
 */
package com.tellarel.theleague.di

import android.app.Application
import androidx.room.Room
import com.tellarel.theleague.R
import com.tellarel.theleague.db2.AppDatabase2
import com.tellarel.theleague.db2.DatabaseManager
import com.tellarel.theleague.db2.dao.WaitlistProspectDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import javax.inject.Singleton

@Module
@InstallIn(dagger.hilt.components.SingletonComponent::class)
object DatabaseModule {
    /**
     * The database file name comes from a string resource. With destructive fallback, a schema
     * version change that has no migration path drops and recreates all tables, so their stored
     * data is lost, instead of failing the build.
     */
    @Singleton
    @Provides
    fun provideAppDatabase(application: Application): AppDatabase2 = Room.databaseBuilder(
            application, AppDatabase2::class.java,
            application.getString(R.string.database)
    )
            .fallbackToDestructiveMigration()
            .build()

    @Singleton
    @Provides
    fun provideDatabaseManager(appDatabase2:AppDatabase2):DatabaseManager{
        return DatabaseManager(appDatabase2)
    }

    @Singleton
    @Provides
    fun provideWaitlistProspectDao(appDatabase2:AppDatabase2): WaitlistProspectDao = appDatabase2.waitlistProspectDao
}
