/*
 * Dagger factory for the KeyModule string: create() returns one shared instance held in a lazily
 * loaded holder class, and get() returns the key.
 */
package com.tellarel.theleague.activities.infosheet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class Waitlist2ViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static Waitlist2ViewModelKeyProvider create() {
    return SingletonHolder.INSTANCE;
  }

  public static String provideViewModelKey() {
    // Fails with an exception if getViewModelKey() ever returns null.
    return Preconditions.checkNotNullFromProvides(Waitlist2ViewModelHiltModules.KeyModule.getViewModelKey());
  }

  private static final class SingletonHolder {
    private static final Waitlist2ViewModelKeyProvider INSTANCE = new Waitlist2ViewModelKeyProvider();
  }
}
