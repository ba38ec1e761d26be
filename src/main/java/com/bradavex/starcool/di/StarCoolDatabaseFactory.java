/*
 * Opens the StarCoolDB through DatabaseModule.provideStarCoolDatabase with the Application from
 * its provider. Each DAO factory in this package takes a Provider of this database type as its
 * only input.
 */
package com.bradavex.starcool.di;

import android.app.Application;

import com.bradavex.starcool.db.StarCoolDB;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StarCoolDatabaseFactory implements Factory<StarCoolDB> {
  private final Provider<Application> applicationProvider;

  public StarCoolDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StarCoolDB get() {
    // This class holds no database instance, so each get() calls the module's database method
    // again.
    return provideStarCoolDatabase(applicationProvider.get());
  }

  public static StarCoolDatabaseFactory create(Provider<Application> applicationProvider) {
    return new StarCoolDatabaseFactory(applicationProvider);
  }

  public static StarCoolDB provideStarCoolDatabase(Application application) {
    // A null database from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideStarCoolDatabase(application));
  }
}
