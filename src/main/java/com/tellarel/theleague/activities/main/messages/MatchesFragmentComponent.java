/*
 * Entry point through which the fragment component fills the fields of a MatchesFragment instance.
 */
package com.tellarel.theleague.activities.main.messages;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = MatchesFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface MatchesFragmentComponent {
    void inject(MatchesFragment matchesFragment);

}
