/*
 * Registers PhoneNumberVerificationForSignUpViewModel with Hilt. A key module, in the
 * activity-retained component, adds the class's fully qualified name to the Hilt ViewModel key
 * set. A binding module, in the ViewModel component, maps that name to the ViewModel instance.
 * Lookup is by class name, so both strings must match it exactly.
 */
package com.tellarel.theleague.activities.auth.sms;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = PhoneNumberVerificationForSignUpViewModel.class)
public final class SignUpViewModelHiltModules {
  /**
   * Private because the outer class only groups the two modules.
   */
  private SignUpViewModelHiltModules() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class SignUpViewModelKeyModule {
    private SignUpViewModelKeyModule() {
    }

    @dagger.Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Has to match the StringKey on bindViewModel exactly, or the key has no map entry to serve
      // it.
      return "com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForSignUpViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class SignUpViewModelBindingModule {
    private SignUpViewModelBindingModule() {
    }

    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForSignUpViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(PhoneNumberVerificationForSignUpViewModel vm);
  }
}
