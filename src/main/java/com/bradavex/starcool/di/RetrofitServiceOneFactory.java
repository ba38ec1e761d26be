/*
 * Creates the FirmwareApi service through NetworkModule.provideFirmwareApi from a Retrofit
 * supplied by the provider. The metadata records the StarCoolRetrofit qualifier, which marks the
 * Retrofit this binding takes.
 */
package com.bradavex.starcool.di;

import app.sync.FirmwareApi;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.bradavex.starcool.di.StarCoolRetrofit")
@DaggerGenerated
public final class RetrofitServiceOneFactory implements Factory<FirmwareApi> {
  /**
   * This provider is read only inside get(), so building the factory does not build Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceOneFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FirmwareApi get() {
    // The Retrofit is fetched on each call and the API object is not stored, so repeated get()
    // calls reach the module again.
    return provideRetrofitServiceOne(retrofitProvider.get());
  }

  public static RetrofitServiceOneFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceOneFactory(retrofitProvider);
  }

  /**
   * A null from provideFirmwareApi fails here with NullPointerException.
   */
  public static FirmwareApi provideRetrofitServiceOne(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFirmwareApi(retrofit));
  }
}
