/*
 * Entry point installed in the fragment component; casting that component to this type lets a
 * caller inject the members of an EventsFragment.
 */
package com.tellarel.theleague.activities.main.messages;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EventsFragment.class
)
public interface EventsFragmentInjector {
  void injectEventsFragment(EventsFragment fragment);
}
