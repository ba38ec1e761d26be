/*
 * Registers DeviceInfoViewModel with Hilt through two nested modules. The binding module maps the
 * view model under its class-name key in ViewModelComponent. The key module contributes the same
 * string to the key set in ActivityRetainedComponent. The private constructors prevent
 * instantiation of any of these holders.
 */
package com.bradavex.starcool.ui.deviceinfo;

import androidx.lifecycle.ViewModel;

import dagger.multibindings.IntoMap;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.Binds;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = DeviceInfoViewModel.class
)
public final class DeviceInfoViewModelModule {
  private DeviceInfoViewModelModule() {
  }

  @Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class DeviceInfoViewModelBindingModule {
    private DeviceInfoViewModelBindingModule() {
    }

    /**
     * Binds the injected DeviceInfoViewModel into the map under the key string, without creating
     * an extra object.
     */
    @IntoMap
    @StringKey("com.bradavex.starcool.ui.deviceinfo.DeviceInfoViewModel")
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(DeviceInfoViewModel viewModel);
  }

  @Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class DeviceInfoViewModelKeyModule {
    private DeviceInfoViewModelKeyModule() {
    }

    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Has to equal the StringKey on bindViewModel exactly. If the two strings differ, the key
      // set and the map name different entries.
      return "com.bradavex.starcool.ui.deviceinfo.DeviceInfoViewModel";
    }
  }
}
