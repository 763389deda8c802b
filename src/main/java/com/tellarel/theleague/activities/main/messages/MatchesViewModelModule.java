package com.tellarel.theleague.activities.main.messages;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.android.components.ViewModelComponent;

/**
 * Holder for the two nested modules of MatchesViewModel. Its private constructor keeps it from
 * being instantiated.
 */
@dagger.hilt.codegen.OriginatingElement(
  topLevelClass = MatchesViewModel.class
)
public final class MatchesViewModelModule {
  private MatchesViewModelModule() {
  }

  /**
   * This class is abstract and has a private constructor, so it can never be instantiated. It only
   * declares a binding.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class MatchesViewModelBindingModule {
    private MatchesViewModelBindingModule() {
    }

    /**
     * Registers the [MatchesViewModel] as a [ViewModel] so that Hilt's injectable
     * [ViewModelProvider.Factory] will include it in the map of ViewModels it uses
     * to inject a [ViewModel] instance into a [androidx.fragment.app.Fragment]. So long as the
     * fragment's [Fragment.getDefaultViewModelProviderFactory] is used, the
     * [ViewModelProvider.Factory] will allow [MatchesViewModel] to be
     * injected as an instance of [ViewModel].
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.tellarel.theleague.activities.main.messages.MatchesViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MatchesViewModel viewModel);
  }

  /**
   * Module that provides the [ViewModelProvider]'s Key as a [String].
   */
  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class MatchesViewModelKeyModule {
    private MatchesViewModelKeyModule() {
    }

    /**
     * Provides the fully qualified [String] name of [MatchesViewModel] as the key for
     * a [ViewModelProvider].
     */
    @Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      // This is a literal copy of the fully qualified class name. Moving or renaming
      // MatchesViewModel leaves it stale unless it is edited too.
      return "com.tellarel.theleague.activities.main.messages.MatchesViewModel";
    }
  }
}
