/*
 * Registers ProspectsViewModel with Hilt's view model lookup. The binding module puts the view
 * model into a string-keyed map in the view model component. The key module adds the same
 * class-name string to a key set in the activity-retained component. The two strings must match
 * for a lookup by that key to find the binding.
 */
package com.tellarel.theleague.activities.main.messages;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = ProspectsViewModel.class
)
public final class ProspectsViewModelModule {
  /**
   * Private constructor, since the outer class only groups the two nested modules.
   */
  private ProspectsViewModelModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ProspectsViewModelBindingModule {
    private ProspectsViewModelBindingModule() {
    }

    @StringKey("com.tellarel.theleague.activities.main.messages.ProspectsViewModel")
    @IntoMap
    @HiltViewModelMap
    @Binds
    public abstract ViewModel bindViewModel(ProspectsViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ProspectsViewModelKeyModule {
    private ProspectsViewModelKeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.tellarel.theleague.activities.main.messages.ProspectsViewModel";
    }
  }
}
