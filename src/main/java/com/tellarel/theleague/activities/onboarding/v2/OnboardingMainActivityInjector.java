/*
 * Activity-component entry point: HiltOnboardingMainActivity casts its component to this type and
 * calls inject to fill OnboardingMainActivity's fields.
 */
package com.tellarel.theleague.activities.onboarding.v2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = OnboardingMainActivity.class
)
public interface OnboardingMainActivityInjector {
    void inject(OnboardingMainActivity activity);
}
