package com.bradavex.starcool.di;

import com.bradavex.starcool.db.ServiceGuideDao;
import com.bradavex.starcool.db.StarCoolDB;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The ServiceGuideDao bound here is whatever provideServiceGuideDao returns for the database. The
 * database is read from its provider on each get(), and no DAO is kept here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StarCoolDaoEightFactory implements Factory<ServiceGuideDao> {
  private final Provider<StarCoolDB> databaseProvider;

  public StarCoolDaoEightFactory(Provider<StarCoolDB> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ServiceGuideDao get() {
    return provideDaoEight(databaseProvider.get());
  }

  public static StarCoolDaoEightFactory create(Provider<StarCoolDB> databaseProvider) {
    return new StarCoolDaoEightFactory(databaseProvider);
  }

  /**
   * A null DAO throws NullPointerException.
   */
  public static ServiceGuideDao provideDaoEight(StarCoolDB database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideServiceGuideDao(database));
  }
}
