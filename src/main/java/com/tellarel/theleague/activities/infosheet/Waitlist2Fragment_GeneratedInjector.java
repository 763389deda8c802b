package com.tellarel.theleague.activities.infosheet;

import dagger.hilt.InstallIn;

import h4.c_2;

@q4.a_2(
  topLevelClass = Waitlist2Fragment.class
)
@s4.e_2
@InstallIn(c_2.class)
public interface Waitlist2Fragment_GeneratedInjector {
  /**
   * Called once per fragment from InjectableWaitlist2Fragment.inject(), after the fragment
   * attaches.
   */
  void injectWaitlist2Fragment(Waitlist2Fragment waitlist2Fragment);
}
