/*
 * Hilt entry point in the fragment component through which InjectableWaitlistFragment injects a
 * WaitlistFragment's fields during attach.
 */
package com.tellarel.theleague.activities.infosheet;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.codegen.OriginatingElement(
  topLevelClass = WaitlistFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WaitlistFragment_GeneratedInjector {
  void injectWaitlistFragment(WaitlistFragment waitlistFragment);
}
