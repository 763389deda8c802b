/*
 * Supplies the string key for FriendsViewModel from FriendsViewModelKeyModule.viewModelKey(),
 * through one shared factory.
 */
package com.tellarel.theleague.activities.main.messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@dagger.internal.DaggerGenerated
public final class FriendsViewModelKeyFactory implements Factory<String> {
  /**
   * The holder is initialized only on the first create() call, and that step builds the single
   * instance.
   */
  private static final class InstanceHolder {
    private static final FriendsViewModelKeyFactory INSTANCE = new FriendsViewModelKeyFactory();
  }

  public static FriendsViewModelKeyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    return Preconditions
        .checkNotNullFromProvides(FriendsViewModelModule.FriendsViewModelKeyModule.viewModelKey());
  }

  @Override
  public String get() {
    return provideKey();
  }
}
