/*
 * Creates the ServiceGuideApi service through NetworkModule.provideServiceGuideApi from a Retrofit
 * supplied by the provider. The metadata records the StarCoolRetrofit qualifier, which marks the
 * Retrofit this binding takes.
 */
package com.bradavex.starcool.di;

import app.sync.ServiceGuideApi;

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
public final class RetrofitServiceThreeFactory implements Factory<ServiceGuideApi> {
  /**
   * This provider is read only inside get(), so building the factory does not build a Retrofit
   * instance.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceThreeFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceGuideApi get() {
    // The Retrofit is fetched on each call and the API object is not stored, so repeated get()
    // calls reach the module again.
    return provideRetrofitServiceThree(retrofitProvider.get());
  }

  public static RetrofitServiceThreeFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceThreeFactory(retrofitProvider);
  }

  /**
   * A null from provideServiceGuideApi fails here with NullPointerException.
   */
  public static ServiceGuideApi provideRetrofitServiceThree(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideServiceGuideApi(retrofit));
  }
}
