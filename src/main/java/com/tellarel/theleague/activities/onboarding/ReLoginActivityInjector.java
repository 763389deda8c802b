/*
 * Activity-component entry point: HiltReLoginActivity casts its component to this type to inject a
 * ReLoginActivity.
 */
package com.tellarel.theleague.activities.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = ReLoginActivity.class
)
public interface ReLoginActivityInjector {
    void inject(ReLoginActivity activity);
}
