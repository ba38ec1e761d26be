/*
 * Registers ConfirmListViewModel with Hilt's view model lookup in two halves. The binds module,
 * installed in the view model component, puts the view model into a string-keyed map. The key
 * module, installed in the activity-retained component, adds the same string to a key set. The two
 * strings must match exactly, or the view model cannot be found.
 */
package com.bradavex.starcool.ui.warranty.confirmlist;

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
    topLevelClass = ConfirmListViewModel.class
)
public final class ConfirmListViewModelModule {
  /**
   * Holder for the nested modules only; the private constructor keeps it from being instantiated.
   */
  private ConfirmListViewModelModule() {
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class ConfirmListViewModelBindsModule {
    private ConfirmListViewModelBindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ConfirmListViewModel vm);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class ConfirmListViewModelKeyModule {
    private ConfirmListViewModelKeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String providesViewModelKey() {
      return "com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListViewModel";
    }
  }
}
