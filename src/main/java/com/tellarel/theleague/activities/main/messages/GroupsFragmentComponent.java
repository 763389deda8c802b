package com.tellarel.theleague.activities.main.messages;

import dagger.hilt.InstallIn;

@InstallIn(h4.c_2.class)
@q4.a_2(topLevelClass = GroupsFragment.class)
@s4.e_2
public interface GroupsFragmentComponent {
  /**
   * Fills the injected members of an already constructed fragment. It never creates the fragment
   * itself.
   */
  void inject(GroupsFragment groupsFragment);

}
