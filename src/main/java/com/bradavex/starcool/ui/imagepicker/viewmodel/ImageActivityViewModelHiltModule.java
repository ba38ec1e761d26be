/*
 * Registers ImageActivityViewModel with Hilt's view model lookup through two nested modules. One
 * adds the view model's fully qualified class name to the HiltViewModelMap key set in the
 * activity-retained component. The other binds the view model into the string-keyed
 * HiltViewModelMap in the view model component under that same name. The two strings must match
 * exactly, or the key set and the map will disagree.
 */
package com.bradavex.starcool.ui.imagepicker.viewmodel;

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

@OriginatingElement(topLevelClass = ImageActivityViewModel.class)
public final class ImageActivityViewModelHiltModule {
  /**
   * Private so the outer class only groups the two modules and is never instantiated.
   */
  private ImageActivityViewModelHiltModule() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ImageActivityViewModelKeyModule {
    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey on bindViewModel below.
      return "com.bradavex.starcool.ui.imagepicker.viewmodel.ImageActivityViewModel";
    }

    private ImageActivityViewModelKeyModule() {
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ImageActivityViewModelBindsModule {
    private ImageActivityViewModelBindsModule() {
    }

    /**
     * Binds maps the concrete type to ViewModel without a factory method, so the entry is built
     * from whatever binding supplies ImageActivityViewModel.
     */
    @IntoMap
    @StringKey("com.bradavex.starcool.ui.imagepicker.viewmodel.ImageActivityViewModel")
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ImageActivityViewModel vm);
  }
}
