/*
 * Registers NotificationsViewModel with Hilt's ViewModel lookup in two halves that depend on one
 * shared string. The binding module, installed in ViewModelComponent, adds the ViewModel to a map
 * keyed by its class name, and the key provider, installed in ActivityRetainedComponent, adds that
 * same name to the key set.
 */
package com.bradavex.starcool.ui.notification;

import androidx.lifecycle.ViewModel;

import dagger.Module;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = NotificationsViewModel.class
)
public final class NotificationsViewModelHiltModule {

  /**
   * Private constructor: the outer class only groups the nested modules.
   */
  private NotificationsViewModelHiltModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class NotificationsViewModelBinding {

    private NotificationsViewModelBinding() {
    }

    /**
     * This key must match the string provideNotificationsViewModelKey returns, or the map entry
     * and the key-set entry drift apart.
     */
    @IntoMap
    @StringKey(
        "com.bradavex.starcool.ui.notification.NotificationsViewModel"
    )
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(NotificationsViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class NotificationsViewModelKeyProvider {

    private NotificationsViewModelKeyProvider() {
    }

    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideNotificationsViewModelKey() {
      return "com.bradavex.starcool.ui.notification.NotificationsViewModel";
    }
  }
}
