/*
 * Registers ServiceGuideViewModel with Hilt in two halves. BindsModule puts the view model into
 * the ViewModelComponent's ViewModel map under its fully qualified class name. KeyModule adds that
 * same string to the key set in the activity-retained component. Renaming or moving the view model
 * means updating both strings.
 */
package com.bradavex.starcool.ui.serviceGuides;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.Module;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = ServiceGuideViewModel.class
)
public final class ServiceGuideViewModelHiltModules {
  private ServiceGuideViewModelHiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bradavex.starcool.ui.serviceGuides.ServiceGuideViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ServiceGuideViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // HiltViewModelKeySetFactory.keySet reads this value.
      return "com.bradavex.starcool.ui.serviceGuides.ServiceGuideViewModel";
    }
  }
}
