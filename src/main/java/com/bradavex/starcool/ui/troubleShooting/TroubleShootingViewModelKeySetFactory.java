/*
 * Supplies the TroubleShootingViewModel key by calling ViewModelKeyModule.provide. create returns
 * one shared instance from a lazily loaded holder, and newInstance throws if provide returns null.
 */
package com.bradavex.starcool.ui.troubleShooting;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TroubleShootingViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return newInstance();
  }

  public static TroubleShootingViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String newInstance() {
    // checkNotNullFromProvides throws on null, so no null key reaches the set.
    return Preconditions.checkNotNullFromProvides(TroubleShootingViewModelHiltModule.ViewModelKeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created the first time create loads InstanceHolder.
     */
    private static final TroubleShootingViewModelKeySetFactory INSTANCE = new TroubleShootingViewModelKeySetFactory();
  }
}
