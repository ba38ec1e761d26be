package com.bradavex.starcool.ui.debug;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@o5.a_2(
    topLevelClass = DebugViewModel.class
)
public final class DebugViewModelModule {
  /**
   * Private constructor: this class only groups the nested modules.
   */
  private DebugViewModelModule() {
  }

  @e5.h_2
  @InstallIn(
      g5.f_2.class
  )
  public abstract static class DebugViewModelBindingModule {
    private DebugViewModelBindingModule() {
    }

    /**
     * This key must equal the string returned by provideViewModelKey below; change both together
     * with the class name.
     */
    @d6.d_2
    @d6.h_2("com.bradavex.starcool.ui.debug.DebugViewModel")
    @e5.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(DebugViewModel viewModel);
  }

  @e5.h_2
  @InstallIn(
      g5.b_2.class
  )
  public static final class DebugViewModelKeyModule {
    private DebugViewModelKeyModule() {
    }

    @d6.e_2
    @e5.i_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.bradavex.starcool.ui.debug.DebugViewModel";
    }
  }
}
