/*
 * Entry point installed in the activity component: a component that includes it can be cast to
 * this type and asked to inject a MainActivity's members.
 */
package com.tellarel.theleague.activities.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
public interface MainActivityInjector {
  void injectActivity(MainActivity activity);
}
