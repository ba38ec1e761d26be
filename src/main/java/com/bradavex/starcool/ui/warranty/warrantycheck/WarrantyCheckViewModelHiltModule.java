/*
 * Registers WarrantyCheckViewModel with Hilt by its fully qualified class name. The binding module
 * adds the view model to a ViewModel map keyed by that name in the view model component, and the
 * key module adds the same name to a key set in the activity-retained component. Both strings must
 * stay identical.
 */
package com.bradavex.starcool.ui.warranty.warrantycheck;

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

@OriginatingElement(topLevelClass = WarrantyCheckViewModel.class)
public final class WarrantyCheckViewModelHiltModule {
  /**
   * The private constructor blocks instances of this outer holder; Dagger only reads the nested
   * modules.
   */
  private WarrantyCheckViewModelHiltModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class WarrantyCheckViewModelBindingModule {
    private WarrantyCheckViewModelBindingModule() {
    }

    /**
     * This key has to equal what provideViewModelKey() returns; moving or renaming the class means
     * updating both.
     */
    @IntoMap
    @StringKey("com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckViewModel")
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(WarrantyCheckViewModel warrantyCheckViewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class WarrantyCheckViewModelKeyModule {
    private WarrantyCheckViewModelKeyModule() {
    }

    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // The three parts join to
      // "com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckViewModel", matching the
      // @StringKey above.
      return "com.bradavex.starcool.ui.warranty.warrantycheck" + "." + "WarrantyCheckViewModel";
    }
  }
}
