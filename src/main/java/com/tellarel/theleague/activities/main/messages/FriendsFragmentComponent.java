package com.tellarel.theleague.activities.main.messages;

import dagger.hilt.InstallIn;

@InstallIn(h4.c_2.class)
@q4.a_2(topLevelClass = FriendsFragment.class)
@s4.e_2
public interface FriendsFragmentComponent {
  /**
   * Fills the injected members of an already constructed fragment. It never creates the fragment
   * itself.
   */
  void inject(FriendsFragment friendsFragment);

}
