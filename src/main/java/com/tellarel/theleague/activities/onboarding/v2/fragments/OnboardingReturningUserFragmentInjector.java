package com.tellarel.theleague.activities.onboarding.v2.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component. inject fills OnboardingReturningUserFragment's injected
 * fields.
 */
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = OnboardingReturningUserFragment.class
)
public interface OnboardingReturningUserFragmentInjector {
    void inject(OnboardingReturningUserFragment fragment);
}
