/*
 * Supplies the UserLocationInfoDao by taking a StarCoolDB from its provider and asking
 * DatabaseModule.provideUserLocationInfoDao for the DAO. The factory stores nothing beyond the
 * provider, so every get() fetches the database and calls the module again.
 */
package com.bradavex.starcool.di;

import com.bradavex.starcool.db.StarCoolDB;
import com.bradavex.starcool.db.UserLocationInfoDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DatabaseFactory implements Factory<UserLocationInfoDao> {
  private final Provider<StarCoolDB> provider;

  public DatabaseFactory(Provider<StarCoolDB> provider) {
    this.provider = provider;
  }

  @Override
  public UserLocationInfoDao get() {
    return provideDao(provider.get());
  }

  public static DatabaseFactory create(Provider<StarCoolDB> provider) {
    return new DatabaseFactory(provider);
  }

  public static UserLocationInfoDao provideDao(StarCoolDB db) {
    // A null DAO from the module is rejected with an exception here.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserLocationInfoDao(db));
  }
}
