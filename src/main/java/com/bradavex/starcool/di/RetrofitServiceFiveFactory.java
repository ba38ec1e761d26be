/*
 * Creates the WarrantyApi service through NetworkModule.provideWarrantyApi from a Retrofit
 * supplied by the provider. The metadata records the StarCoolRetrofit qualifier, which marks the
 * Retrofit this binding takes.
 */
package com.bradavex.starcool.di;

import app.sync.WarrantyApi;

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
public final class RetrofitServiceFiveFactory implements Factory<WarrantyApi> {
  /**
   * This provider is read only inside get(), so building the factory does not build Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceFiveFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WarrantyApi get() {
    // The Retrofit is fetched on each call and the API object is not stored, so repeated get()
    // calls reach the module again.
    return provideRetrofitServiceFive(retrofitProvider.get());
  }

  public static RetrofitServiceFiveFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceFiveFactory(retrofitProvider);
  }

  /**
   * A null from provideWarrantyApi fails here with NullPointerException.
   */
  public static WarrantyApi provideRetrofitServiceFive(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWarrantyApi(retrofit));
  }
}
