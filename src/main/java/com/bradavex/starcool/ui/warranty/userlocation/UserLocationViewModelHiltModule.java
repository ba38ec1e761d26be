/*
 * Registers UserLocationViewModel with Hilt under its fully qualified class name. One nested
 * module binds the view model into a map of ViewModel keyed by that name in the view model
 * component; the other adds the same name to a key set in the activity-retained component. The two
 * strings must match for the view model to be found.
 */
package com.bradavex.starcool.ui.warranty.userlocation;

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

@OriginatingElement(topLevelClass = UserLocationViewModel.class)
public final class UserLocationViewModelHiltModule {
  /**
   * The private constructor keeps this holder class from being instantiated; only its nested
   * modules matter.
   */
  private UserLocationViewModelHiltModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class UserLocationViewModelBindingModule {
    private UserLocationViewModelBindingModule() {
    }

    /**
     * The map key must stay equal to the string from provideViewModelKey(); renaming or moving the
     * class means changing both.
     */
    @IntoMap
    @StringKey("com.bradavex.starcool.ui.warranty.userlocation.UserLocationViewModel")
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(UserLocationViewModel userLocationViewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Concatenation gives
      // "com.bradavex.starcool.ui.warranty.userlocation.UserLocationViewModel", the same text as
      // the @StringKey above.
      return "com.bradavex.starcool.ui.warranty.userlocation" + "." + "UserLocationViewModel";
    }
  }
}
