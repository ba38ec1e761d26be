/*
 * Registers WarrantyFlowViewModel with Hilt using two modules whose strings must match exactly.
 * One puts the view model into the view model map, and the other adds the same name to the key set
 * that tells Hilt's factory which classes it handles.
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

@OriginatingElement(topLevelClass = WarrantyFlowViewModel.class)
public final class WarrantyFlowViewModelModule {
  private WarrantyFlowViewModelModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class WarrantyFlowViewModelBindsModule {
    private WarrantyFlowViewModelBindsModule() {
    }

    /**
     * Keyed by the full class name in ViewModelComponent. If this key and the key set string
     * differ, Hilt's factory accepts the class but cannot find its map entry.
     */
    @IntoMap
    @StringKey("com.bradavex.starcool.ui.warranty.WarrantyFlowViewModel")
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindWarrantyFlowViewModel(WarrantyFlowViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class WarrantyFlowViewModelKeyModule {
    private WarrantyFlowViewModelKeyModule() {
    }

    /**
     * Adds the class name to the string set that Hilt's factory checks before looking up a view
     * model.
     */
    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideWarrantyFlowViewModelKey() {
      return "com.bradavex.starcool.ui.warranty.WarrantyFlowViewModel";
    }
  }
}
