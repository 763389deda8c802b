/*
 * Fills the webActionHandler field of BasicWebViewActivity. The component calls injectMembers,
 * which takes one value from the provider and passes it to the static
 * injectDefaultWebActionHandler. That static method can also be called on its own when a handler
 * is already at hand.
 */
package com.tellarel.theleague.activities.general;

import javax.inject.Provider;

import com.tellarel.theleague.webaction.WebActionHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class BasicWebViewActivity_MembersInjector implements MembersInjector<BasicWebViewActivity> {
  /**
   * The provider is asked once for each injectMembers call. Whether each call returns the same
   * handler depends on how the provider's binding is scoped.
   */
  private final Provider<WebActionHandler> defaultWebActionHandlerProvider;

  public BasicWebViewActivity_MembersInjector(javax.inject.Provider<WebActionHandler> defaultWebActionHandlerProvider) {
    this.defaultWebActionHandlerProvider = defaultWebActionHandlerProvider;
  }

  public static MembersInjector<BasicWebViewActivity> create(
      javax.inject.Provider<WebActionHandler> defaultWebActionHandlerProvider) {
    return new BasicWebViewActivity_MembersInjector(defaultWebActionHandlerProvider);
  }

  @InjectedFieldSignature("com.tellarel.theleague.activities.general.BasicWebViewActivity.webActionHandler")
  public static void injectDefaultWebActionHandler(BasicWebViewActivity instance,
      WebActionHandler defaultWebActionHandler) {
    // Assigns the field directly, so webActionHandler must not be private in
    // BasicWebViewActivity.
    instance.webActionHandler = defaultWebActionHandler;
  }

  @Override
  public void injectMembers(BasicWebViewActivity instance) {
    injectDefaultWebActionHandler(instance, defaultWebActionHandlerProvider.get());
  }
}
