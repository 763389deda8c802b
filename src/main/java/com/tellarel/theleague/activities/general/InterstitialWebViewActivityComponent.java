package com.tellarel.theleague.activities.general;

import dagger.hilt.InstallIn;

@q4.a_2(
        topLevelClass = InterstitialWebViewActivity.class
)
@s4.e_2
@InstallIn(h4.a_2.class)
public interface InterstitialWebViewActivityComponent {

  /**
   * Called once per activity from InjectableInterstitialWebViewActivity.inject().
   */
  void inject(InterstitialWebViewActivity activity);

}
