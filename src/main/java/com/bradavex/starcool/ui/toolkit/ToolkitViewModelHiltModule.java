/*
 * Registers ToolkitViewModel with Hilt in two halves. ViewModelBindsModule puts the view model
 * into the ViewModel map inside ViewModelComponent, keyed by its class name. ViewModelKeyModule
 * adds the same string to the key set in ActivityRetainedComponent. The two strings must match,
 * because the factory checks the key set before looking the name up in the map.
 */
package com.bradavex.starcool.ui.toolkit;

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

@OriginatingElement(
    topLevelClass = ToolkitViewModel.class
)
public final class ToolkitViewModelHiltModule {
  /**
   * Private constructor: the outer class only groups the two modules.
   */
  private ToolkitViewModelHiltModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindsModule {
    private ViewModelBindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.bradavex.starcool.ui.toolkit.ToolkitViewModel")
    public abstract ViewModel bindViewModel(ToolkitViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey on bindViewModel.
      return "com.bradavex.starcool.ui.toolkit.ToolkitViewModel";
    }
  }
}
