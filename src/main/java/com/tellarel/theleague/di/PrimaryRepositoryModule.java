package com.tellarel.theleague.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.tellarel.theleague.repositories.PrimaryRepository;

import dagger.hilt.InstallIn;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@f4.h_2
@StabilityInferred(parameters = 0)
@InstallIn(r4.a_2.class)
public final class PrimaryRepositoryModule {

    public static final int STABLE_FLAG = 0;

    @f4.i_2
    @Singleton
    @NotNull
    public final PrimaryRepository providePrimaryRepository() {
        return new PrimaryRepository();
    }
}
