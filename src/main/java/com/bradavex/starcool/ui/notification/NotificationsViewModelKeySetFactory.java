/*
 * Supplies, as a Dagger Factory<String>, the NotificationsViewModel key from
 * NotificationsViewModelHiltModule's key provider, qualified as a key-set entry. create() returns
 * one shared instance kept in a nested holder class, and get() delegates to provideKeyName.
 */
package com.bradavex.starcool.ui.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class NotificationsViewModelKeySetFactory implements Factory<String> {
  public static NotificationsViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKeyName() {
    // checkNotNullFromProvides throws when the @Provides method returns null; the method shown
    // returns a constant string.
    return Preconditions.checkNotNullFromProvides(NotificationsViewModelHiltModule.NotificationsViewModelKeyProvider.provideNotificationsViewModelKey());
  }

  @Override
  public String get() {
    return provideKeyName();
  }

  /**
   * Holder idiom: INSTANCE is built when this class is first loaded, on the first create() call,
   * with class initialization making that thread-safe.
   */
  private static final class InstanceHolder {
    private static final NotificationsViewModelKeySetFactory INSTANCE = new NotificationsViewModelKeySetFactory();

    static NotificationsViewModelKeySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
