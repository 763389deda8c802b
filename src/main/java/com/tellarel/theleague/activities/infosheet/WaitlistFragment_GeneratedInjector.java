package com.tellarel.theleague.activities.infosheet;

import dagger.hilt.InstallIn;

import h4.c_2;

@q4.a_2(
  topLevelClass = WaitlistFragment.class
)
@s4.e_2
@InstallIn(c_2.class)
public interface WaitlistFragment_GeneratedInjector {
  /**
   * Called once per fragment from InjectableWaitlistFragment.inject(), after the fragment
   * attaches.
   */
  void injectWaitlistFragment(WaitlistFragment waitlistFragment);
}
