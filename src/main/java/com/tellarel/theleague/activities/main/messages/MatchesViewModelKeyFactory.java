/*
 * Supplies the string key for MatchesViewModel from MatchesViewModelKeyModule.viewModelKey(),
 * through one shared factory instance.
 */
package com.tellarel.theleague.activities.main.messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@dagger.internal.DaggerGenerated
public final class MatchesViewModelKeyFactory implements Factory<String> {
  /**
   * The holder is initialized only when create() first accesses it, and that step builds the
   * single instance.
   */
  private static final class InstanceHolder {
    private static final MatchesViewModelKeyFactory INSTANCE = new MatchesViewModelKeyFactory();
  }

  public static MatchesViewModelKeyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    return Preconditions
        .checkNotNullFromProvides(MatchesViewModelModule.MatchesViewModelKeyModule.viewModelKey());
  }

  @Override
  public String get() {
    return provideKey();
  }
}
