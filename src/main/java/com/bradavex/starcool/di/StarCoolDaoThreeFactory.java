package com.bradavex.starcool.di;

import com.bradavex.starcool.db.ConnectionHistoryDao;
import com.bradavex.starcool.db.StarCoolDB;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The ConnectionHistoryDao bound here is what provideConnectionHistoryDao returns for the database. The
 * database is read from its provider on each get(), and no DAO is kept here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StarCoolDaoThreeFactory implements Factory<ConnectionHistoryDao> {
  private final Provider<StarCoolDB> databaseProvider;

  public StarCoolDaoThreeFactory(Provider<StarCoolDB> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ConnectionHistoryDao get() {
    return provideDaoThree(databaseProvider.get());
  }

  public static StarCoolDaoThreeFactory create(Provider<StarCoolDB> databaseProvider) {
    return new StarCoolDaoThreeFactory(databaseProvider);
  }

  /**
   * A null DAO throws NullPointerException.
   */
  public static ConnectionHistoryDao provideDaoThree(StarCoolDB database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideConnectionHistoryDao(database));
  }
}
