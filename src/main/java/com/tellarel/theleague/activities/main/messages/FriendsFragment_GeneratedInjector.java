package com.tellarel.theleague.activities.main.messages;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent. Hilt_FriendsFragment casts its component to this type to inject
 * FriendsFragment.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FriendsFragment.class
)
public interface FriendsFragment_GeneratedInjector {
  /**
   * The parameter type is FriendsFragment, so only that subclass can be injected here.
   */
  void injectFriendsFragment(FriendsFragment fragment);
}
