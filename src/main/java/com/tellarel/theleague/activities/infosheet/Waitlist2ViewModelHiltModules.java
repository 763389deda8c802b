package com.tellarel.theleague.activities.infosheet;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@q4.a_2(
  topLevelClass = Waitlist2ViewModel.class
)
public final class Waitlist2ViewModelHiltModules {
  private Waitlist2ViewModelHiltModules() {
  }

  @f4.h_2
  @InstallIn(h4.f_2.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map entry is keyed by the class-name string, which must equal the one KeyModule
     * returns.
     */
    @f4.a_2
    @f5.d_2
    @f5.h_2("com.tellarel.theleague.activities.infosheet.Waitlist2ViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(Waitlist2ViewModel vm);
  }

  @f4.h_2
  @InstallIn(h4.b_2.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @f4.i_2
    @f5.e_2
    @HiltViewModelMap.KeyAnnotation
    public static String getViewModelKey() {
      // Must stay identical to the string in the binding annotation above, or the view model
      // lookup no longer matches.
      return "com.tellarel.theleague.activities.infosheet.Waitlist2ViewModel";
    }
  }
}
