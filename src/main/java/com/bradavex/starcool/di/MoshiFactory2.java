/*
 * Supplies a named Moshi JsonAdapter.Factory from NetworkModule.provideContentPolymorphicFactory.
 * The factory has no dependencies, so create() hands out one shared factory instance.
 */
package com.bradavex.starcool.di;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MoshiFactory2 implements Factory<JsonAdapter.Factory> {
  @Override
  public JsonAdapter.Factory get() {
    return provideMoshi();
  }

  public static MoshiFactory2 create() {
    return InstanceHolder.INSTANCE;
  }

  public static JsonAdapter.Factory provideMoshi() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideContentPolymorphicFactory());
  }

  /**
   * The nested holder class is loaded on first use of create(), so the shared instance is built
   * lazily and once, and class initialization makes that thread safe.
   */
  private static final class InstanceHolder {
    private static final MoshiFactory2 INSTANCE = new MoshiFactory2();
  }
}
