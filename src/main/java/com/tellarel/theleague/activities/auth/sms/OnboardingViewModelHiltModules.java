package com.tellarel.theleague.activities.auth.sms;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import inject.h_2;

import h4.f_2;

/**
 * Both string literals below must equal PhoneNumberVerificationForOnboardingViewModel's fully
 * qualified name, or the lookup breaks.
 */
@q4.a_2(topLevelClass = PhoneNumberVerificationForOnboardingViewModel.class)
public final class OnboardingViewModelHiltModules {
  private OnboardingViewModelHiltModules() {
  }

  @h_2
  @InstallIn(h4.b_2.class)
  public static final class OnboardingViewModelKeyModule {
    private OnboardingViewModelKeyModule() {
    }

    @f4.i_2
    @f5.e_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Goes into the key set; the binding module maps this same key to the instance.
      return "com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForOnboardingViewModel";
    }
  }

  @h_2
  @InstallIn(f_2.class)
  public abstract static class OnboardingViewModelBindingModule {
    private OnboardingViewModelBindingModule() {
    }

    @f4.a_2
    @f5.d_2
    @f5.h_2("com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForOnboardingViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(PhoneNumberVerificationForOnboardingViewModel vm);
  }
}
