/*
 * Produces a ContentRenderingEngine by calling provideContentRenderingEngine on a UiModule
 * instance, with a Context and an ImagesLoader taken from their providers. Unlike the factories
 * here that call a static INSTANCE module, this one holds the module as a field, so whoever
 * creates the factory must supply a UiModule.
 */
package com.bradavex.starcool.di;

import android.content.Context;

import com.bradavex.starcool.data.ImagesLoader;
import com.bradavex.starcool.ui.ContentRenderingEngine;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class UiMainViewModelFactory implements Factory<ContentRenderingEngine> {
  /**
   * The provide method is an instance method, so every get() needs this module reference.
   */
  private final UiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ImagesLoader> localStoreProvider;

  public UiMainViewModelFactory(UiModule module, Provider<Context> contextProvider,
      Provider<ImagesLoader> localStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localStoreProvider = localStoreProvider;
  }

  @Override
  public ContentRenderingEngine get() {
    // The Context is resolved before the ImagesLoader, and the ImagesLoader is the type that
    // ContextLocalStoreFactory supplies.
    return provideUiMainViewModel(module, contextProvider.get(), localStoreProvider.get());
  }

  public static UiMainViewModelFactory create(UiModule module, Provider<Context> contextProvider,
      Provider<ImagesLoader> localStoreProvider) {
    return new UiMainViewModelFactory(module, contextProvider, localStoreProvider);
  }

  public static ContentRenderingEngine provideUiMainViewModel(UiModule instance, Context context,
      ImagesLoader localStore) {
    // A null engine from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideContentRenderingEngine(context, localStore));
  }
}
