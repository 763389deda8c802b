/*
 * Fills LeagueApp's databaseManager field. injectMembers takes one DatabaseManager from the
 * provider held since construction and passes it to the static setter, which callers can also
 * invoke directly with an instance they already hold.
 */
package com.tellarel.theleague;

import com.tellarel.theleague.db2.DatabaseManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class LeagueAppMembersInjector implements MembersInjector<LeagueApp> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public LeagueAppMembersInjector(Provider<DatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static MembersInjector<LeagueApp> create(
      Provider<DatabaseManager> databaseManagerProvider) {
    return new LeagueAppMembersInjector(databaseManagerProvider);
  }

  @Override
  public void injectMembers(LeagueApp instance) {
    // get() runs on every injectMembers call, so whether repeated calls share one DatabaseManager
    // depends on the provider's scoping.
    injectDatabaseManager(instance, databaseManagerProvider.get());
  }

  @InjectedFieldSignature("com.tellarel.theleague.LeagueApp.databaseManager")
  public static void injectDatabaseManager(LeagueApp instance, DatabaseManager databaseManager) {
    // Direct field assignment from another class, so the field must stay non-private.
    instance.databaseManager = databaseManager;
  }
}
