/*
 * Hilt entry point in the fragment component; InjectableWaitlist2Fragment casts its component to
 * it and calls injectWaitlist2Fragment during attach.
 */
package com.tellarel.theleague.activities.infosheet;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.codegen.OriginatingElement(
  topLevelClass = Waitlist2Fragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface Waitlist2Fragment_GeneratedInjector {
  void injectWaitlist2Fragment(Waitlist2Fragment waitlist2Fragment);
}
