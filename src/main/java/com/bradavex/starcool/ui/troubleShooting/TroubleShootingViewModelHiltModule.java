/*
 * Registers TroubleShootingViewModel with Hilt in two halves. ViewModelBindsModule adds it to the
 * ViewModel map in ViewModelComponent, keyed by its class name. ViewModelKeyModule contributes
 * that same name to the key set in ActivityRetainedComponent. The factory checks the key set first
 * and then uses the name to find the map entry, so both strings must stay identical.
 */
package com.bradavex.starcool.ui.troubleShooting;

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
    topLevelClass = TroubleShootingViewModel.class
)
public final class TroubleShootingViewModelHiltModule {
  /**
   * Private constructor: the outer class only holds the two nested modules.
   */
  private TroubleShootingViewModelHiltModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindsModule {
    private ViewModelBindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.bradavex.starcool.ui.troubleShooting.TroubleShootingViewModel")
    public abstract ViewModel bindViewModel(TroubleShootingViewModel vm);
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
      // Has to match the StringKey on bindViewModel exactly.
      return "com.bradavex.starcool.ui.troubleShooting.TroubleShootingViewModel";
    }
  }
}
