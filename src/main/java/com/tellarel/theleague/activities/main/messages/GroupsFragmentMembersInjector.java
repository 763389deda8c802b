/*
 * Fills the firebaseCrashlyticsService field of a GroupsFragment. injectMembers takes one
 * CrashReporter from the stored provider and passes it to the static setter, which assigns the
 * field directly.
 */
package com.tellarel.theleague.activities.main.messages;

import com.tellarel.theleague.services.CrashReporter;

import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class GroupsFragmentMembersInjector implements MembersInjector<GroupsFragment> {
  private final Provider<CrashReporter> firebaseCrashlyticsServiceProvider;

  public GroupsFragmentMembersInjector(
      Provider<CrashReporter> firebaseCrashlyticsServiceProvider) {
    this.firebaseCrashlyticsServiceProvider = firebaseCrashlyticsServiceProvider;
  }

  public static MembersInjector<GroupsFragment> create(
      Provider<CrashReporter> firebaseCrashlyticsServiceProvider) {
    return new GroupsFragmentMembersInjector(firebaseCrashlyticsServiceProvider);
  }


  @Override
  public void injectMembers(GroupsFragment instance) {
    // The provider is read on every call, so each fragment gets its value when it is injected, not
    // when the injector is built.
    injectFirebaseCrashlyticsService(instance, firebaseCrashlyticsServiceProvider.get());
  }

  @InjectedFieldSignature("com.tellarel.theleague.activities.main.messages.GroupsFragment.firebaseCrashlyticsService")
  public static void injectFirebaseCrashlyticsService(GroupsFragment instance,
      CrashReporter firebaseCrashlyticsService) {
    // The assignment is direct, so the field must stay visible to this package.
    instance.firebaseCrashlyticsService = firebaseCrashlyticsService;
  }
}
