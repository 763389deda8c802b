/*
 * Hilt module installed in the application-wide SingletonComponent that creates the
 * PrimaryRepository with a no-argument constructor.
 */
package com.tellarel.theleague.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.tellarel.theleague.repositories.PrimaryRepository;

import dagger.hilt.InstallIn;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 0)
@InstallIn(dagger.hilt.components.SingletonComponent.class)
public final class PrimaryRepositoryModule {

    public static final int STABLE_FLAG = 0;

    @dagger.Provides
    @Singleton
    @NotNull
    public final PrimaryRepository providePrimaryRepository() {
        return new PrimaryRepository();
    }
}
