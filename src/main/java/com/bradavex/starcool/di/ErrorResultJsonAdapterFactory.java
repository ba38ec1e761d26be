/*
 * Supplies the Moshi JsonAdapter for ErrorResult, which NetworkModule.provideErrorResultAdapter
 * builds from the Moshi instance taken from the provider. A new adapter is requested from the
 * module on each get(); the factory keeps neither the Moshi nor the adapter.
 */
package com.bradavex.starcool.di;

import com.bradavex.starcool.model.ErrorResult;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ErrorResultJsonAdapterFactory implements Factory<JsonAdapter<ErrorResult>> {
  private final Provider<Moshi> moshiProvider;

  public ErrorResultJsonAdapterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<ErrorResult> get() {
    return provideErrorResultJsonAdapter(moshiProvider.get());
  }

  public static ErrorResultJsonAdapterFactory create(Provider<Moshi> moshiProvider) {
    return new ErrorResultJsonAdapterFactory(moshiProvider);
  }

  public static JsonAdapter<ErrorResult> provideErrorResultJsonAdapter(Moshi moshi) {
    // A null adapter from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideErrorResultAdapter(moshi));
  }
}
