/*
 * Obtains the WaitlistProspectDao by passing an AppDatabase2 from its provider to
 * DatabaseModule.provideWaitlistProspectDao. get() resolves the database and delegates to the
 * static provideInstance.
 */
package com.tellarel.theleague.di;

import com.tellarel.theleague.db2.AppDatabase2;
import com.tellarel.theleague.db2.dao.WaitlistProspectDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class WaitlistProspectDaoFactory implements Factory<WaitlistProspectDao> {
  private final Provider<AppDatabase2> databaseProvider;

  public WaitlistProspectDaoFactory(Provider<AppDatabase2> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WaitlistProspectDao get() {
    // The database is resolved at call time rather than at construction, so building this factory
    // creates no database. Each get() asks the module for the DAO again.
    return provideInstance(databaseProvider.get());
  }

  public static WaitlistProspectDaoFactory create(Provider<AppDatabase2> databaseProvider) {
    return new WaitlistProspectDaoFactory(databaseProvider);
  }

  public static WaitlistProspectDao provideInstance(AppDatabase2 database) {
    // The non-null check turns a null DAO into an immediate exception.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideWaitlistProspectDao(database));
  }
}
