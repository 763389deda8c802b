package com.tellarel.theleague.activities.general;

import dagger.hilt.InstallIn;

@dagger.hilt.codegen.OriginatingElement(
        topLevelClass = InterstitialWebViewActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface InterstitialWebViewActivityComponent {

  /**
   * Called once per activity from InjectableInterstitialWebViewActivity.inject() through injectInterstitialWebView.
   */
  void injectInterstitialWebView(InterstitialWebViewActivity activity);

}
