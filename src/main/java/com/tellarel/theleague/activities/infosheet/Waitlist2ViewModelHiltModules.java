/*
 * Registers Waitlist2ViewModel with Hilt: BindsModule puts it in the ViewModel map in the
 * ViewModel component, and KeyModule adds its key to the key set in the activity-retained
 * component. Both use the same class-name string.
 */
package com.tellarel.theleague.activities.infosheet;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(
  topLevelClass = Waitlist2ViewModel.class
)
public final class Waitlist2ViewModelHiltModules {
  private Waitlist2ViewModelHiltModules() {
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Map entry keyed by the class name, the same string KeyModule adds to the key set.
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.tellarel.theleague.activities.infosheet.Waitlist2ViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(Waitlist2ViewModel vm);
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the key to the set that Hilt's ViewModel factory consults.
     */
    @dagger.Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String getViewModelKey() {
      return "com.tellarel.theleague.activities.infosheet.Waitlist2ViewModel";
    }
  }
}
