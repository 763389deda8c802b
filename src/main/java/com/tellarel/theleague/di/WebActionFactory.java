/*
 * Builds a WebActionHandler by calling provideWebAction on the held ActionsModule with a
 * CurrentSessionRepository2 and an AppEventLogger pulled from providers. get() resolves both
 * inputs and delegates to the static provideInstance.
 */
package com.tellarel.theleague.di;

import com.tellarel.theleague.repositories.CurrentSessionRepository2;
import com.tellarel.theleague.services.AppEventLogger;
import com.tellarel.theleague.webaction.WebActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class WebActionFactory implements Factory<WebActionHandler> {
  /**
   * The ActionsModule is kept as an instance because provideWebAction is an instance method. It is
   * the same module type that ActivityFactory uses for provideActivity.
   */
  private final ActionsModule module;

  private final Provider<CurrentSessionRepository2> repositoryProvider;

  private final Provider<AppEventLogger> serviceProvider;

  public WebActionFactory(ActionsModule module,
      Provider<CurrentSessionRepository2> repositoryProvider,
      Provider<AppEventLogger> serviceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WebActionHandler get() {
    // The repository provider resolves before the logger provider on every call. No handler is
    // cached, so each get() goes back to the module.
    return provideInstance(module, repositoryProvider.get(), serviceProvider.get());
  }

  public static WebActionFactory create(ActionsModule module,
      Provider<CurrentSessionRepository2> repositoryProvider,
      Provider<AppEventLogger> serviceProvider) {
    return new WebActionFactory(module, repositoryProvider, serviceProvider);
  }

  public static WebActionHandler provideInstance(ActionsModule module,
      CurrentSessionRepository2 repository, AppEventLogger service) {
    // A null handler from the module causes an exception here instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideWebAction(repository, service));
  }
}
