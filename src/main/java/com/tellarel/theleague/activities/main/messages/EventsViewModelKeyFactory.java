/*
 * Supplies the string key for EventsViewModel, which EventsViewModelKeyModule.viewModelKey()
 * returns, through one shared factory instance.
 */
package com.tellarel.theleague.activities.main.messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@dagger.internal.DaggerGenerated
public final class EventsViewModelKeyFactory implements Factory<String> {
  /**
   * The holder class, and so the single instance, is initialized only on the first call to
   * create().
   */
  private static final class InstanceHolder {
    private static final EventsViewModelKeyFactory INSTANCE = new EventsViewModelKeyFactory();
  }

  public static EventsViewModelKeyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    return Preconditions
            .checkNotNullFromProvides(EventsViewModelModule.EventsViewModelKeyModule.viewModelKey());
  }

  @Override
  public String get() {
    return provideKey();
  }
}
