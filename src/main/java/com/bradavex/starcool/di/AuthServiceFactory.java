/*
 * Supplies the DongleSoftwareApi binding: get() fetches a Retrofit from its provider and passes it
 * to NetworkModule.provideDongleSoftwareApi. No result is stored here, so each get() goes through
 * the module call again.
 */
package com.bradavex.starcool.di;

import app.sync.DongleSoftwareApi;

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
public final class AuthServiceFactory implements Factory<DongleSoftwareApi> {
  private final Provider<Retrofit> retrofit;

  public AuthServiceFactory(Provider<Retrofit> retrofit) {
    this.retrofit = retrofit;
  }

  @Override
  public DongleSoftwareApi get() {
    return provideAuthService(retrofit.get());
  }

  public static AuthServiceFactory create(Provider<Retrofit> retrofit) {
    return new AuthServiceFactory(retrofit);
  }

  public static DongleSoftwareApi provideAuthService(Retrofit retrofit) {
    // A null from the module fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDongleSoftwareApi(retrofit));
  }
}
