package com.tellarel.theleague.activities.auth.sms;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import inject.h_2;

import h4.f_2;

/**
 * Both string literals below must equal PhoneNumberVerificationForSignUpViewModel's fully
 * qualified name, or the lookup breaks.
 */
@q4.a_2(topLevelClass = PhoneNumberVerificationForSignUpViewModel.class)
public final class SignUpViewModelHiltModules {
  private SignUpViewModelHiltModules() {
  }

  @h_2
  @InstallIn(h4.b_2.class)
  public static final class SignUpViewModelKeyModule {
    private SignUpViewModelKeyModule() {
    }

    @f4.i_2
    @f5.e_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Goes into the key set; the binding module maps this same key to the instance.
      return "com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForSignUpViewModel";
    }
  }

  @h_2
  @InstallIn(f_2.class)
  public abstract static class SignUpViewModelBindingModule {
    private SignUpViewModelBindingModule() {
    }

    @f4.a_2
    @f5.d_2
    @f5.h_2("com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForSignUpViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(PhoneNumberVerificationForSignUpViewModel vm);
  }
}
