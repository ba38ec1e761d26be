/*
 * Hands out the ErrorDao by taking the StarCoolDB from its provider and passing it to
 * DatabaseModule.provideErrorDao. The database is read on every get() and the DAO is never stored,
 * so whether repeated calls return the same object depends on the module.
 */
package com.bradavex.starcool.di;

import com.bradavex.starcool.db.ErrorDao;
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
public final class StarCoolDaoSixFactory implements Factory<ErrorDao> {
  private final Provider<StarCoolDB> databaseProvider;

  public StarCoolDaoSixFactory(Provider<StarCoolDB> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ErrorDao get() {
    // The database provider is asked here, not in the constructor.
    return provideDaoSix(databaseProvider.get());
  }

  public static StarCoolDaoSixFactory create(Provider<StarCoolDB> databaseProvider) {
    return new StarCoolDaoSixFactory(databaseProvider);
  }

  public static ErrorDao provideDaoSix(StarCoolDB database) {
    // A null DAO from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideErrorDao(database));
  }
}
