/*
 * Supplies, as a Dagger factory, the one key string that KeyModule.provide returns, checked to be
 * non-null. create hands out a single shared stateless instance, and get just delegates to the
 * static keySet.
 */
package com.bradavex.starcool.ui.serviceGuides;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class HiltViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static HiltViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(ServiceGuideViewModelHiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the shared instance only when create first touches it.
   */
  private static final class InstanceHolder {
    private static final HiltViewModelKeySetFactory INSTANCE = new HiltViewModelKeySetFactory();
  }
}
