/*
 * Supplies the AlarmApi binding: get() takes a Retrofit from its provider and passes it to
 * NetworkModule.provideAlarmApi. The factory keeps no result of its own, so every get() fetches a
 * Retrofit and asks the module again.
 */
package com.bradavex.starcool.di;

import app.sync.AlarmApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.bradavex.starcool.di.StarCoolRetrofit")
@DaggerGenerated
public final class ApiServiceFactory implements Factory<AlarmApi> {
  private final Provider<Retrofit> retrofit;

  public ApiServiceFactory(Provider<Retrofit> retrofit) {
    this.retrofit = retrofit;
  }

  @Override
  public AlarmApi get() {
    return provideApiService(retrofit.get());
  }

  public static ApiServiceFactory create(Provider<Retrofit> retrofit) {
    return new ApiServiceFactory(retrofit);
  }

  public static AlarmApi provideApiService(Retrofit retrofit) {
    // Throws if the module method returns null, so a null AlarmApi never reaches an injection
    // site.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAlarmApi(retrofit));
  }
}
