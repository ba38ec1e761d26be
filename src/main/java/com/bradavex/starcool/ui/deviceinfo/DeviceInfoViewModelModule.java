package com.bradavex.starcool.ui.deviceinfo;

import androidx.lifecycle.ViewModel;

import d6.d_2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.callbacks.h_2;
import app.callbacks.i_2;

import g5.f_2;

@o5.a_2(
    topLevelClass = DeviceInfoViewModel.class
)
public final class DeviceInfoViewModelModule {
  /**
   * Private constructor: this class only groups the nested modules.
   */
  private DeviceInfoViewModelModule() {
  }

  @h_2
  @InstallIn(
      f_2.class
  )
  public abstract static class DeviceInfoViewModelBindingModule {
    private DeviceInfoViewModelBindingModule() {
    }

    /**
     * The map key must equal provideViewModelKey's string; both follow the view model's fully
     * qualified name.
     */
    @d_2
    @d6.h_2("com.bradavex.starcool.ui.deviceinfo.DeviceInfoViewModel")
    @e5.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(DeviceInfoViewModel viewModel);
  }

  @h_2
  @InstallIn(
      g5.b_2.class
  )
  public static final class DeviceInfoViewModelKeyModule {
    private DeviceInfoViewModelKeyModule() {
    }

    @d6.e_2
    @i_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.bradavex.starcool.ui.deviceinfo.DeviceInfoViewModel";
    }
  }
}
