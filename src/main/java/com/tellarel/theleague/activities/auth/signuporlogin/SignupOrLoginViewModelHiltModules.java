/*
 * Registers SignupOrLoginViewModel with Hilt in two halves. A key module in the activity-retained
 * component adds the class's fully qualified name to the Hilt ViewModel key set. A binding module
 * in the ViewModel component maps that same name to the ViewModel. Lookup is by class name, so
 * both strings must match it exactly.
 */
package com.tellarel.theleague.activities.auth.signuporlogin;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SignupOrLoginViewModel.class
)
public final class SignupOrLoginViewModelHiltModules {
  /**
   * Private because the class only groups the two nested modules.
   */
  private SignupOrLoginViewModelHiltModules() {
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class SignupOrLoginViewModelKeyModule {
    private SignupOrLoginViewModelKeyModule() {
    }

    @Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must equal the StringKey on bindViewModel; if they differ, the key set claims a ViewModel
      // the map cannot supply.
      return "com.tellarel.theleague.activities.auth.signuporlogin.SignupOrLoginViewModel";
    }
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class SignupOrLoginViewModelBindingModule {
    private SignupOrLoginViewModelBindingModule() {
    }

    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.tellarel.theleague.activities.auth.signuporlogin.SignupOrLoginViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SignupOrLoginViewModel vm);
  }
}
