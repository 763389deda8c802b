/*
 * Registers PhoneNumberVerificationForLoginViewModel with Hilt. One module, in the
 * activity-retained component, adds the class's fully qualified name to the Hilt ViewModel key
 * set. The other, in the ViewModel component, maps that name to the ViewModel instance. Lookup is
 * by class name, so both strings must match it exactly.
 */
package com.tellarel.theleague.activities.auth.sms;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = PhoneNumberVerificationForLoginViewModel.class)
public final class LoginViewModelHiltModules {
  /**
   * Private because the outer class only groups the two modules.
   */
  private LoginViewModelHiltModules() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class LoginViewModelKeyModule {
    private LoginViewModelKeyModule() {
    }

    @dagger.Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Has to equal the StringKey on bindViewModel below; a mismatch leaves a key with no map
      // entry to serve it.
      return "com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForLoginViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class LoginViewModelBindingModule {
    private LoginViewModelBindingModule() {
    }

    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForLoginViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(PhoneNumberVerificationForLoginViewModel vm);
  }
}
