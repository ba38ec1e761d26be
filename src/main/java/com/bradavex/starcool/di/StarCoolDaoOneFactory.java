/*
 * Hands out the AlarmDao by taking the StarCoolDB from its provider and passing it to
 * DatabaseModule.provideAlarmDao. The database is read on every get() and the DAO is never stored,
 * so whether repeated calls return the same object depends on the module.
 */
package com.bradavex.starcool.di;

import com.bradavex.starcool.db.AlarmDao;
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
public final class StarCoolDaoOneFactory implements Factory<AlarmDao> {
  private final Provider<StarCoolDB> databaseProvider;

  public StarCoolDaoOneFactory(Provider<StarCoolDB> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlarmDao get() {
    // The database provider is asked here, not in the constructor.
    return provideDaoOne(databaseProvider.get());
  }

  public static StarCoolDaoOneFactory create(Provider<StarCoolDB> databaseProvider) {
    return new StarCoolDaoOneFactory(databaseProvider);
  }

  public static AlarmDao provideDaoOne(StarCoolDB database) {
    // A null DAO from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAlarmDao(database));
  }
}
