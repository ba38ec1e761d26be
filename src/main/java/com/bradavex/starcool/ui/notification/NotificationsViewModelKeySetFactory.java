package com.bradavex.starcool.ui.notification;

import dagger.internal.h_2;
import dagger.internal.p_2;

@dagger.internal.e_2
@dagger.internal.r_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@dagger.internal.s_2
public final class NotificationsViewModelKeySetFactory implements h_2<String> {
  /**
   * Stateless, so one lazily created shared instance serves every caller.
   */
  public static NotificationsViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKeyName() {
    // The key is read from the module's provider, so the key set always matches the bound name.
    return p_2.f(NotificationsViewModelHiltModule.NotificationsViewModelKeyProvider.provideNotificationsViewModelKey());
  }

  @Override
  public String get() {
    return provideKeyName();
  }

  private static final class InstanceHolder {
    private static final NotificationsViewModelKeySetFactory INSTANCE = new NotificationsViewModelKeySetFactory();

    static NotificationsViewModelKeySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
