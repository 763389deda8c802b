package com.tellarel.theleague.activities.auth.sms;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import inject.h_2;

import h4.f_2;

/**
 * Both string literals below must equal PhoneNumberVerificationForLoginViewModel's fully qualified
 * name, or the lookup breaks.
 */
@q4.a_2(topLevelClass = PhoneNumberVerificationForLoginViewModel.class)
public final class LoginViewModelHiltModules {
  private LoginViewModelHiltModules() {
  }

  @h_2
  @InstallIn(h4.b_2.class)
  public static final class LoginViewModelKeyModule {
    private LoginViewModelKeyModule() {
    }

    @f4.i_2
    @f5.e_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Goes into the key set; the binding module maps this same key to the instance.
      return "com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForLoginViewModel";
    }
  }

  @h_2
  @InstallIn(f_2.class)
  public abstract static class LoginViewModelBindingModule {
    private LoginViewModelBindingModule() {
    }

    @f4.a_2
    @f5.d_2
    @f5.h_2("com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForLoginViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(PhoneNumberVerificationForLoginViewModel vm);
  }
}
