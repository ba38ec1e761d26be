/*
 * Creates the VimeoApi service through NetworkModule.provideVimeoApi from a Retrofit supplied by
 * the provider. The metadata records the StarCoolRetrofit qualifier, which marks the Retrofit this
 * binding takes.
 */
package com.bradavex.starcool.di;

import app.sync.VimeoApi;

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
public final class RetrofitServiceFourFactory implements Factory<VimeoApi> {
  /**
   * This provider is read only inside get(), so building the factory does not build Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceFourFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VimeoApi get() {
    // The Retrofit is fetched on each call and the API object is not stored, so repeated get()
    // calls reach the module again.
    return provideRetrofitServiceFour(retrofitProvider.get());
  }

  public static RetrofitServiceFourFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceFourFactory(retrofitProvider);
  }

  /**
   * A null from provideVimeoApi fails here with NullPointerException.
   */
  public static VimeoApi provideRetrofitServiceFour(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideVimeoApi(retrofit));
  }
}
