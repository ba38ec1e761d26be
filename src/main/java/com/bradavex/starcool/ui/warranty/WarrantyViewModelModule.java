/*
 * Registers WarrantyViewModel with Hilt. The class is added to the view model map in
 * ViewModelComponent, and its name is added to the key set in ActivityRetainedComponent. Hilt's
 * factory uses the key set to recognise the class and the map to obtain it.
 */
package com.bradavex.starcool.ui.warranty;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(topLevelClass = WarrantyViewModel.class)
public final class WarrantyViewModelModule {
  private WarrantyViewModelModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class WarrantyViewModelBindsModule {
    private WarrantyViewModelBindsModule() {
    }

    /**
     * The map key has to equal the key set string below exactly. Otherwise a recognised request
     * finds no map entry.
     */
    @IntoMap
    @StringKey("com.bradavex.starcool.ui.warranty.WarrantyViewModel")
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindWarrantyViewModel(WarrantyViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class WarrantyViewModelKeyModule {
    private WarrantyViewModelKeyModule() {
    }

    /**
     * Adds the class name to the set Hilt checks to decide whether its factory handles a requested
     * class.
     */
    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideWarrantyViewModelKey() {
      return "com.bradavex.starcool.ui.warranty.WarrantyViewModel";
    }
  }
}
