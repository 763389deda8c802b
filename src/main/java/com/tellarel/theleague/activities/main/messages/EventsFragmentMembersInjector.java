/*
 * Sets the firebaseCrashlyticsService field of an EventsFragment to a CrashReporter taken from the
 * provider given at construction. Each injectMembers call takes a new value from the provider and
 * assigns it through the static setter, which callers may also use directly.
 */
package com.tellarel.theleague.activities.main.messages;

import com.tellarel.theleague.services.CrashReporter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EventsFragmentMembersInjector implements MembersInjector<EventsFragment> {
  private final Provider<CrashReporter> firebaseServiceProvider;

  /**
   * Holds the provider rather than a value, so nothing is resolved until injectMembers runs.
   */
  public EventsFragmentMembersInjector(Provider<CrashReporter> firebaseServiceProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  public static MembersInjector<EventsFragment> create(
      Provider<CrashReporter> firebaseServiceProvider) {
    return new EventsFragmentMembersInjector(firebaseServiceProvider);
  }

  @Override
  public void injectMembers(EventsFragment instance) {
    injectFirebaseCrashlyticsService(instance, firebaseServiceProvider.get());
  }

  @InjectedFieldSignature("com.tellarel.theleague.activities.main.messages.EventsFragment.firebaseCrashlyticsService")
  public static void injectFirebaseCrashlyticsService(EventsFragment instance,
      CrashReporter firebaseCrashlyticsService) {
    instance.firebaseCrashlyticsService = firebaseCrashlyticsService;
  }
}
