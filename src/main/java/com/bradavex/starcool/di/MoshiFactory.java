/*
 * Builds the Moshi instance from a JsonAdapter.Factory supplied by its provider, through
 * NetworkModule.provideMoshi, and creates a new one on every get().
 */
package com.bradavex.starcool.di;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MoshiFactory implements Factory<Moshi> {
  /**
   * Despite the field name, this yields a JsonAdapter.Factory and not a Moshi.Builder; the module
   * method decides how it is used.
   */
  private final Provider<JsonAdapter.Factory> builderProvider;

  public MoshiFactory(Provider<JsonAdapter.Factory> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Moshi get() {
    return provideMoshi(builderProvider.get());
  }

  public static MoshiFactory create(Provider<JsonAdapter.Factory> builderProvider) {
    return new MoshiFactory(builderProvider);
  }

  public static Moshi provideMoshi(JsonAdapter.Factory builder) {
    // A null Moshi from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMoshi(builder));
  }
}
