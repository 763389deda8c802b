package com.tellarel.theleague.activities.onboarding.v2.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component. inject fills OnboardingFragment's injected
 * fields.
 */
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = OnboardingFragment.class
)
public interface OnboardingReturningUserFragmentInjector {
    void inject(OnboardingFragment fragment);
}
