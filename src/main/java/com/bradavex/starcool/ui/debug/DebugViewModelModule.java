/*
 * Registers DebugViewModel with Hilt in two parts. The binding module puts the instance into the
 * view model map under its class-name key, in ViewModelComponent. The key module adds the same
 * string to the key set, in ActivityRetainedComponent.
 */
package com.bradavex.starcool.ui.debug;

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

@OriginatingElement(
    topLevelClass = DebugViewModel.class
)
public final class DebugViewModelModule {
  private DebugViewModelModule() {
  }

  @Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class DebugViewModelBindingModule {
    private DebugViewModelBindingModule() {
    }

    /**
     * Maps the key string to the DebugViewModel that is passed in. Binds means no wrapper object
     * is created.
     */
    @IntoMap
    @StringKey("com.bradavex.starcool.ui.debug.DebugViewModel")
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(DebugViewModel viewModel);
  }

  @Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class DebugViewModelKeyModule {
    private DebugViewModelKeyModule() {
    }

    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must match the StringKey on bindViewModel character for character. Otherwise the key set
      // and the map name different entries.
      return "com.bradavex.starcool.ui.debug.DebugViewModel";
    }
  }
}
