/*
 * Entry point through which the fragment component fills the fields of a ProspectsFragment
 * instance.
 */
package com.tellarel.theleague.activities.main.messages;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = ProspectsFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ProspectsFragmentComponent {
    void inject(ProspectsFragment prospectsFragment);

}
