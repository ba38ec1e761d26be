package com.bradavex.starcool.ui.notification;

import androidx.lifecycle.k1_2;

import app.callbacks.h_2;

import g5.f_2;

@o5.a_2(
    topLevelClass = NotificationsViewModel.class
)
public final class NotificationsViewModelHiltModule {

  /**
   * Holds only nested binding classes and is never instantiated.
   */
  private NotificationsViewModelHiltModule() {
  }

  @h_2
  @dagger.hilt.e_2(f_2.class)
  public static abstract class NotificationsViewModelBinding {

    private NotificationsViewModelBinding() {
    }

    @d6.d_2
    @d6.h_2(
        "com.bradavex.starcool.ui.notification.NotificationsViewModel"
    )
    @e5.a_2
    @dagger.hilt.android.internal.lifecycle.e_2
    public abstract k1_2 bindViewModel(NotificationsViewModel viewModel);
  }

  @h_2
  @dagger.hilt.e_2(g5.b_2.class)
  public static final class NotificationsViewModelKeyProvider {

    private NotificationsViewModelKeyProvider() {
    }

    @d6.e_2
    @e5.i_2
    @dagger.hilt.android.internal.lifecycle.e_2.a_2
    public static String provideNotificationsViewModelKey() {
      // Must equal the name in the bindViewModel annotation above. The key set factory reads it
      // from here, so both match on this string.
      return "com.bradavex.starcool.ui.notification.NotificationsViewModel";
    }
  }
}
