/*
 * Creates the InboxApi service through NetworkModule.provideInboxApi from a Retrofit supplied by
 * the provider. The metadata records the StarCoolRetrofit qualifier, which marks the Retrofit this
 * binding takes.
 */
package com.bradavex.starcool.di;

import app.sync.InboxApi;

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
public final class RetrofitServiceTwoFactory implements Factory<InboxApi> {
  /**
   * Read only inside get(), so building the factory does not build Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceTwoFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InboxApi get() {
    // The Retrofit is fetched on each call and the API object is not stored, so repeated get()
    // calls reach the module again.
    return provideRetrofitServiceTwo(retrofitProvider.get());
  }

  public static RetrofitServiceTwoFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceTwoFactory(retrofitProvider);
  }

  /**
   * A null from provideInboxApi fails here with NullPointerException.
   */
  public static InboxApi provideRetrofitServiceTwo(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideInboxApi(retrofit));
  }
}
