/*
 * Entry point installed in the fragment component; casting that component to this type lets a
 * caller inject the members of a MessagesFragment.
 */
package com.tellarel.theleague.activities.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MessagesFragment.class
)
public interface ScoutFragmentEntryInjector {
  void injectFragment(MessagesFragment fragment);
}
