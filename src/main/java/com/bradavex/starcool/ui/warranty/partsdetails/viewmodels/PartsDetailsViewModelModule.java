/*
 * Registers PartsDetailsViewModel with Hilt's view model lookup in two halves. The binds module,
 * in the view model component, adds the view model to a string-keyed map. The key module, in the
 * activity-retained component, adds the same string to a key set. If the two strings ever differ,
 * the view model will not be resolved.
 */
package com.bradavex.starcool.ui.warranty.partsdetails.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.InstallIn;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PartsDetailsViewModel.class
)
public final class PartsDetailsViewModelModule {
  /**
   * Holder for the nested modules only; the private constructor stops instantiation.
   */
  private PartsDetailsViewModelModule() {
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class PartsDetailsViewModelBindsModule {
    private PartsDetailsViewModelBindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bradavex.starcool.ui.warranty.partsdetails.viewmodels.PartsDetailsViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(PartsDetailsViewModel vm);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class PartsDetailsViewModelKeyModule {
    private PartsDetailsViewModelKeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String providesViewModelKey() {
      return "com.bradavex.starcool.ui.warranty.partsdetails.viewmodels.PartsDetailsViewModel";
    }
  }
}
