/*
 * Fills the two injected fields of a ScoutFragment from providers given at construction.
 * injectMembers asks each provider for a value at call time, the web action handler first and then
 * the session repository. It stores both through the static setters, which can also be called
 * directly with ready values. Apart from the two providers, the instance keeps no state.
 */
package com.tellarel.theleague.activities.main;

import com.tellarel.theleague.repositories.CurrentSessionRepository2;
import com.tellarel.theleague.webaction.WebActionHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ScoutFragmentMembersInjector implements MembersInjector<ScoutFragment> {
  private final Provider<WebActionHandler> defaultWebActionHandlerProvider;

  private final Provider<CurrentSessionRepository2> currentSessionRepositoryProvider;

  public ScoutFragmentMembersInjector(
      Provider<WebActionHandler> defaultWebActionHandlerProvider,
      Provider<CurrentSessionRepository2> currentSessionRepositoryProvider) {
    this.defaultWebActionHandlerProvider = defaultWebActionHandlerProvider;
    this.currentSessionRepositoryProvider = currentSessionRepositoryProvider;
  }

  public static MembersInjector<ScoutFragment> create(
      Provider<WebActionHandler> defaultWebActionHandlerProvider,
      Provider<CurrentSessionRepository2> currentSessionRepositoryProvider) {
    return new ScoutFragmentMembersInjector(defaultWebActionHandlerProvider, currentSessionRepositoryProvider);
  }

  @Override
  public void injectMembers(ScoutFragment instance) {
    // Each call takes a fresh get() from both providers, so whether repeated injections share one
    // object depends on how each provider is scoped.
    injectDefaultWebActionHandler(instance, defaultWebActionHandlerProvider.get());
    injectCurrentSessionRepository(instance, currentSessionRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.tellarel.theleague.activities.main.ScoutFragment.sessionRepository")
  public static void injectCurrentSessionRepository(ScoutFragment instance,
      CurrentSessionRepository2 currentSessionRepository) {
    // Assigns the field directly, so ScoutFragment.sessionRepository must be visible from this
    // package.
    instance.sessionRepository = currentSessionRepository;
  }

  @InjectedFieldSignature("com.tellarel.theleague.activities.main.ScoutFragment.webActionHandler")
  public static void injectDefaultWebActionHandler(ScoutFragment instance,
      WebActionHandler defaultWebActionHandler) {
    instance.webActionHandler = defaultWebActionHandler;
  }
}
