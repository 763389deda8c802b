package com.tellarel.theleague.activities.onboarding.v2.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component. inject fills AboutYouFragment's injected fields.
 */
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = AboutYouFragment.class
)
public interface OnboardingAboutFragmentInjector {
    void inject(AboutYouFragment fragment);
}
