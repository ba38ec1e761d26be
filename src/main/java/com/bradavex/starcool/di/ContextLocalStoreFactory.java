/*
 * Supplies an ImagesLoader by passing a Context from its provider to
 * NetworkModule.provideImagesLoader on each get(). The qualifier metadata records Hilt's
 * ApplicationContext for this binding, so the Context involved is the application one and not an
 * Activity's.
 */
package com.bradavex.starcool.di;

import android.content.Context;

import com.bradavex.starcool.data.ImagesLoader;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ContextLocalStoreFactory implements Factory<ImagesLoader> {
  private final Provider<Context> contextProvider;

  public ContextLocalStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagesLoader get() {
    return provideLocalStore(contextProvider.get());
  }

  public static ContextLocalStoreFactory create(Provider<Context> contextProvider) {
    return new ContextLocalStoreFactory(contextProvider);
  }

  public static ImagesLoader provideLocalStore(Context context) {
    // A null ImagesLoader from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideImagesLoader(context));
  }
}
