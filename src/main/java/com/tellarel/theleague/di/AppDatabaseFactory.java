/*
 * Produces the AppDatabase2 by passing the Application from its provider to
 * DatabaseModule.provideAppDatabase. get() resolves the Application on each call, and
 * provideInstance does the module call plus a non-null check.
 */
package com.tellarel.theleague.di;

import android.app.Application;

import com.tellarel.theleague.db2.AppDatabase2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class AppDatabaseFactory implements Factory<AppDatabase2> {
  private final Provider<Application> applicationProvider;

  public AppDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase2 get() {
    // Nothing is cached here, so every get() asks the module for a database again; sharing one
    // database relies on how this binding is scoped in the component.
    return provideInstance(applicationProvider.get());
  }

  public static AppDatabaseFactory create(Provider<Application> applicationProvider) {
    return new AppDatabaseFactory(applicationProvider);
  }

  public static AppDatabase2 provideInstance(Application application) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppDatabase(application));
  }
}
