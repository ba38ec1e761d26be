package com.bradavex.starcool.di;

import com.bradavex.starcool.db.ContainerPartDao;
import com.bradavex.starcool.db.StarCoolDB;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The ContainerPartDao bound here is what provideContainerPartDao returns for the database. The
 * database is read from its provider on each get(), and no DAO is kept here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StarCoolDaoFourFactory implements Factory<ContainerPartDao> {
  private final Provider<StarCoolDB> databaseProvider;

  public StarCoolDaoFourFactory(Provider<StarCoolDB> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContainerPartDao get() {
    return provideDaoFour(databaseProvider.get());
  }

  public static StarCoolDaoFourFactory create(Provider<StarCoolDB> databaseProvider) {
    return new StarCoolDaoFourFactory(databaseProvider);
  }

  /**
   * A null DAO throws NullPointerException.
   */
  public static ContainerPartDao provideDaoFour(StarCoolDB database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideContainerPartDao(database));
  }
}
