/*
 * Creates a DatabaseManager by passing an AppDatabase2 from its provider to
 * DatabaseModule.provideDatabaseManager. get() resolves the database and delegates to the static
 * provideInstance.
 */
package com.tellarel.theleague.di;

import com.tellarel.theleague.db2.AppDatabase2;
import com.tellarel.theleague.db2.DatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class DatabaseManagerFactory implements Factory<DatabaseManager> {
  private final Provider<AppDatabase2> databaseProvider;

  public DatabaseManagerFactory(Provider<AppDatabase2> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DatabaseManager get() {
    // The database is resolved only when get() runs, so constructing this factory does not create
    // the database. The factory keeps no result, so each call builds a manager again.
    return provideInstance(databaseProvider.get());
  }

  public static DatabaseManagerFactory create(Provider<AppDatabase2> databaseProvider) {
    return new DatabaseManagerFactory(databaseProvider);
  }

  public static DatabaseManager provideInstance(AppDatabase2 database) {
    // The non-null check turns a null from the module into an immediate exception.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabaseManager(database));
  }
}
