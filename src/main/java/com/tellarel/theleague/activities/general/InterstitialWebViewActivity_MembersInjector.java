/*
 * Dagger members injector: it holds one WebActionHandler provider, and each injectMembers call
 * pulls a value from it and hands it to the static setter that writes the activity's field.
 */
package com.tellarel.theleague.activities.general;

import com.tellarel.theleague.webaction.WebActionHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills webActionHandler on an InterstitialWebViewActivity from the given provider.
 */
@DaggerGenerated
public final class InterstitialWebViewActivity_MembersInjector implements dagger.MembersInjector<InterstitialWebViewActivity> {
  private final Provider<WebActionHandler> provider;

  public InterstitialWebViewActivity_MembersInjector(Provider<WebActionHandler> provider) {
    this.provider = provider;
  }

  public static dagger.MembersInjector<InterstitialWebViewActivity> create(
      Provider<WebActionHandler> provider) {
    return new InterstitialWebViewActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(InterstitialWebViewActivity instance) {
    // Calls get() on every injection, so the provider's scope decides whether activities share a
    // handler.
    injectDefaultWebActionHandler(instance, provider.get());
  }

  /**
   * Static so the field can be set without an injector instance; the annotation names the field
   * written.
   */
  @InjectedFieldSignature("com.tellarel.theleague.activities.general.InterstitialWebViewActivity.webActionHandler")
  public static void injectDefaultWebActionHandler(InterstitialWebViewActivity instance,
      WebActionHandler defaultWebActionHandler) {
    instance.webActionHandler = defaultWebActionHandler;
  }
}
