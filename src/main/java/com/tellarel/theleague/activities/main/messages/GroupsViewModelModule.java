package com.tellarel.theleague.activities.main.messages;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import inject.h_2;
import inject.i_2;

import h4.f_2;

/**
 * Holder for the two nested modules of GroupsViewModel. Its private constructor keeps it from
 * being instantiated.
 */
@q4.a_2(
  topLevelClass = GroupsViewModel.class
)
public final class GroupsViewModelModule {
  private GroupsViewModelModule() {
  }

  /**
   * This class is abstract and has a private constructor, so it can never be instantiated. It only
   * declares a binding.
   */
  @h_2
  @InstallIn(f_2.class)
  public static abstract class GroupsViewModelBindingModule {
    private GroupsViewModelBindingModule() {
    }

    /**
     * Registers the [GroupsViewModel] as a [ViewModel] so that Hilt's injectable
     * [ViewModelProvider.Factory] will include it in the map of ViewModels it uses
     * to inject a [ViewModel] instance into a [androidx.fragment.app.Fragment]. So long as the
     * fragment's [Fragment.getDefaultViewModelProviderFactory] is used, the
     * [ViewModelProvider.Factory] will allow [GroupsViewModel] to be
     * injected as an instance of [ViewModel].
     */
    @f4.a_2
    @f5.d_2
    @f5.h_2("com.tellarel.theleague.activities.main.messages.GroupsViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(GroupsViewModel viewModel);
  }

  /**
   * Module that provides the [ViewModelProvider]'s Key as a [String].
   */
  @h_2
  @InstallIn(h4.b_2.class)
  public static final class GroupsViewModelKeyModule {
    private GroupsViewModelKeyModule() {
    }

    /**
     * Provides the fully qualified [String] name of [GroupsViewModel] as the key for
     * a [ViewModelProvider].
     */
    @i_2
    @f5.e_2
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      // This is a literal copy of the fully qualified class name. Moving or renaming
      // GroupsViewModel leaves it stale unless it is edited too.
      return "com.tellarel.theleague.activities.main.messages.GroupsViewModel";
    }
  }
}
