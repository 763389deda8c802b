/*
 * Assembles a WaitlistProspectRepository from three inputs: the LeagueAPIMain network interface, a
 * WaitlistProspectDao and the AppDatabase2, passed to RepositoryModule2.provideWaitlistRepository.
 * get() resolves all three providers and delegates to the static provideInstance, which can also
 * be called directly with ready instances.
 */
package com.tellarel.theleague.di;

import com.tellarel.theleague.db2.AppDatabase2;
import com.tellarel.theleague.db2.dao.WaitlistProspectDao;
import com.tellarel.theleague.network.LeagueAPIMain;
import com.tellarel.theleague.repositories.WaitlistProspectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class ProspectRepositoryFactory implements Factory<WaitlistProspectRepository> {
  private final Provider<LeagueAPIMain> mainProvider;

  /**
   * The DAO comes through its own provider rather than being derived from the database here;
   * WaitlistProspectDaoFactory is one source that creates it from an AppDatabase2.
   */
  private final Provider<WaitlistProspectDao> daoProvider;

  private final Provider<AppDatabase2> databaseProvider;

  public ProspectRepositoryFactory(Provider<LeagueAPIMain> mainProvider,
      Provider<WaitlistProspectDao> daoProvider, Provider<AppDatabase2> databaseProvider) {
    this.mainProvider = mainProvider;
    this.daoProvider = daoProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WaitlistProspectRepository get() {
    // Providers are resolved left to right (API, DAO, database) on each call. No result is kept,
    // so every get() builds a new repository through the module.
    return provideInstance(mainProvider.get(), daoProvider.get(), databaseProvider.get());
  }

  public static ProspectRepositoryFactory create(Provider<LeagueAPIMain> mainProvider,
      Provider<WaitlistProspectDao> daoProvider, Provider<AppDatabase2> databaseProvider) {
    return new ProspectRepositoryFactory(mainProvider, daoProvider, databaseProvider);
  }

  public static WaitlistProspectRepository provideInstance(LeagueAPIMain main,
      WaitlistProspectDao dao, AppDatabase2 database) {
    // A null result from the module causes an exception here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule2.INSTANCE.provideWaitlistRepository(main, dao, database));
  }
}
