package com.bradavex.starcool.ui.scanner;

import androidx.lifecycle.ViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@o5.a_2(topLevelClass = BluetoothScanningViewModel.class)
public final class BluetoothScanningViewModelHiltModules {
  private BluetoothScanningViewModelHiltModules() {
  }

  @e5.h_2
  @InstallIn(g5.f_2.class)
  public abstract static class BluetoothScanningViewModelBindingModule {
    private BluetoothScanningViewModelBindingModule() {
    }

    /**
     * This key must equal provideViewModelKey's string and the class's full name, or the binding
     * and key set disagree.
     */
    @d6.d_2
    @d6.h_2("com.bradavex.starcool.ui.scanner.BluetoothScanningViewModel")
    @e5.a_2
    @HiltViewModelMap
    public abstract ViewModel bind(BluetoothScanningViewModel vm);
  }

  @e5.h_2
  @InstallIn(g5.b_2.class)
  public static final class BluetoothScanningViewModelKeyModule {
    private BluetoothScanningViewModelKeyModule() {
    }

    @d6.e_2
    @e5.i_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must match the key on bind exactly. Moving or renaming the view model means changing both.
      return "com.bradavex.starcool.ui.scanner.BluetoothScanningViewModel";
    }
  }
}
