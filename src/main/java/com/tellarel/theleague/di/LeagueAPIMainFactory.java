/*
 * Supplies the LeagueAPIMain network interface from RepositoryModule's provideLeagueApi without
 * any inputs, so create() hands out one shared factory instance.
 */
package com.tellarel.theleague.di;

import com.tellarel.theleague.network.LeagueAPIMain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@dagger.internal.DaggerGenerated
public final class LeagueAPIMainFactory implements Factory<LeagueAPIMain> {
  @Override
  public LeagueAPIMain get() {
    return provideInstance();
  }

  public static LeagueAPIMainFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LeagueAPIMain provideInstance() {
    // The module result is checked for null before it reaches any repository that depends on this
    // API.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLeagueApi());
  }

  private static final class InstanceHolder {
    private static final LeagueAPIMainFactory INSTANCE = new LeagueAPIMainFactory();
  }
}
