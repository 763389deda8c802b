package com.tellarel.theleague.activities.general;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Hilt entry point that injects BasicWebViewActivity.
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = BasicWebViewActivity.class)
@GeneratedEntryPoint
public interface BasicWebViewComponent {
    void injectBasicWebView(BasicWebViewActivity activity);
}
