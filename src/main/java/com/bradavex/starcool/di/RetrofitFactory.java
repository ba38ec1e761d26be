/*
 * Assembles the Retrofit instance through NetworkModule.provideRetrofit from an OkHttpClient and a
 * Moshi, each read from its provider. The metadata records the StarCoolRetrofit qualifier for this
 * binding, and Retrofit is the type the RetrofitService factories in this package take as input.
 */
package com.bradavex.starcool.di;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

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
public final class RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public RetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // OkHttpClient is resolved before Moshi; neither is kept, so each get() reaches both providers
    // and the module again.
    return provideRetrofit(okHttpClientProvider.get(), moshiProvider.get());
  }

  public static RetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    return new RetrofitFactory(okHttpClientProvider, moshiProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, Moshi moshi) {
    // A null Retrofit from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(okHttpClient, moshi));
  }
}
