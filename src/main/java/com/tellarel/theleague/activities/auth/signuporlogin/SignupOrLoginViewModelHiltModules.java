package com.tellarel.theleague.activities.auth.signuporlogin;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import inject.h_2;
import inject.i_2;

/**
 * Both string literals below must equal SignupOrLoginViewModel's fully qualified name; moving or
 * renaming the class without them breaks the lookup.
 */
@q4.a_2(
    topLevelClass = SignupOrLoginViewModel.class
)
public final class SignupOrLoginViewModelHiltModules {
  private SignupOrLoginViewModelHiltModules() {
  }

  @h_2
  @dagger.hilt.InstallIn(h4.b_2.class)
  public static final class SignupOrLoginViewModelKeyModule {
    private SignupOrLoginViewModelKeyModule() {
    }

    @i_2
    @f5.e_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Goes into the key set; the binding module maps this same key to the instance.
      return "com.tellarel.theleague.activities.auth.signuporlogin.SignupOrLoginViewModel";
    }
  }

  @h_2
  @dagger.hilt.InstallIn(h4.f_2.class)
  public abstract static class SignupOrLoginViewModelBindingModule {
    private SignupOrLoginViewModelBindingModule() {
    }

    @f4.a_2
    @f5.d_2
    @f5.h_2("com.tellarel.theleague.activities.auth.signuporlogin.SignupOrLoginViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SignupOrLoginViewModel vm);
  }
}
