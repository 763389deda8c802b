package com.tellarel.theleague.activities.general;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Hilt entry point that injects BasicActivity.
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = BasicActivity.class)
@GeneratedEntryPoint
public interface BasicActivityComponent {
    void injectBasic(BasicActivity activity);
}
