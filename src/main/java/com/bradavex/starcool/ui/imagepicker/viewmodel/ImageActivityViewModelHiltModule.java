package com.bradavex.starcool.ui.imagepicker.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * The key string and the binding's key string must both equal ImageActivityViewModel's fully
 * qualified class name. Renaming or moving that class requires updating both.
 */
@o5.a_2(topLevelClass = ImageActivityViewModel.class)
public final class ImageActivityViewModelHiltModule {
  /**
   * Only the nested modules are used; this class is never instantiated.
   */
  private ImageActivityViewModelHiltModule() {
  }

  @e5.h_2
  @InstallIn(g5.b_2.class)
  public static final class ImageActivityViewModelKeyModule {
    @d6.e_2
    @e5.i_2
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.bradavex.starcool.ui.imagepicker.viewmodel.ImageActivityViewModel";
    }

    private ImageActivityViewModelKeyModule() {
    }
  }

  @e5.h_2
  @InstallIn(g5.f_2.class)
  public abstract static class ImageActivityViewModelBindsModule {
    private ImageActivityViewModelBindsModule() {
    }

    @d6.d_2
    @d6.h_2("com.bradavex.starcool.ui.imagepicker.viewmodel.ImageActivityViewModel")
    @e5.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ImageActivityViewModel vm);
  }
}
