/*
 * Supplies AppPreferences to the dependency graph by taking the Application from its provider and
 * passing it to NetworkModule.provideAppPreferences on each get(). get() keeps no instance, so
 * every call reaches the module method again; this class does not enforce the Singleton scope
 * recorded in the metadata.
 */
package com.bradavex.starcool.di;

import android.app.Application;

import com.bradavex.starcool.data.AppPreferences;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationDataFactory implements Factory<AppPreferences> {
  private final Provider<Application> applicationProvider;

  public ApplicationDataFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppPreferences get() {
    // The Application is fetched here, at get() time, not when the factory is built.
    return provideApplicationData(applicationProvider.get());
  }

  public static ApplicationDataFactory create(Provider<Application> applicationProvider) {
    return new ApplicationDataFactory(applicationProvider);
  }

  public static AppPreferences provideApplicationData(Application application) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException instead of
    // passing null on.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAppPreferences(application));
  }
}
