/*
 * Registers BluetoothScanningViewModel with Hilt's view model lookup in two halves: one module
 * binds the view model into a string-keyed map in the view model component, and the other adds the
 * same string to a key set in the activity-retained component. Both use the class's full name, so
 * the two literals must stay identical.
 */
package com.bradavex.starcool.ui.scanner;

import androidx.lifecycle.ViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(topLevelClass = BluetoothScanningViewModel.class)
public final class BluetoothScanningViewModelHiltModules {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private BluetoothScanningViewModelHiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BluetoothScanningViewModelBindingModule {
    private BluetoothScanningViewModelBindingModule() {
    }

    @IntoMap
    @StringKey("com.bradavex.starcool.ui.scanner.BluetoothScanningViewModel")
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bind(BluetoothScanningViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class BluetoothScanningViewModelKeyModule {
    private BluetoothScanningViewModelKeyModule() {
    }

    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.bradavex.starcool.ui.scanner.BluetoothScanningViewModel";
    }
  }
}
