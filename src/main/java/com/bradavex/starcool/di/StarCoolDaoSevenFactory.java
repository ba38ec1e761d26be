package com.bradavex.starcool.di;

import com.bradavex.starcool.db.RepairHistoryDao;
import com.bradavex.starcool.db.StarCoolDB;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The RepairHistoryDao bound here is what provideRepairHistoryDao returns for the database. The
 * database is read from its provider on each get(), and no DAO is kept here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StarCoolDaoSevenFactory implements Factory<RepairHistoryDao> {
  private final Provider<StarCoolDB> databaseProvider;

  public StarCoolDaoSevenFactory(Provider<StarCoolDB> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RepairHistoryDao get() {
    return provideDaoSeven(databaseProvider.get());
  }

  public static StarCoolDaoSevenFactory create(Provider<StarCoolDB> databaseProvider) {
    return new StarCoolDaoSevenFactory(databaseProvider);
  }

  /**
   * A null DAO throws NullPointerException.
   */
  public static RepairHistoryDao provideDaoSeven(StarCoolDB database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRepairHistoryDao(database));
  }
}
