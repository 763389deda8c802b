/*
 * Activity-component entry point: HiltLoginWithSmsActivity casts its component to this type and
 * calls inject with itself.
 */
package com.tellarel.theleague.activities.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = LoginWithSmsActivity.class
)
public interface LoginWithSmsActivityInjector {
    void inject(LoginWithSmsActivity activity);
}
