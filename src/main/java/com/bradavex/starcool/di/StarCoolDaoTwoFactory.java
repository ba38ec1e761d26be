package com.bradavex.starcool.di;

import com.bradavex.starcool.db.ClaimRequestDao;
import com.bradavex.starcool.db.StarCoolDB;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The ClaimRequestDao bound here is what provideClaimRequestDao returns for the database.
 * The database is read from its provider on each get(), and no DAO is kept here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StarCoolDaoTwoFactory implements Factory<ClaimRequestDao> {
  private final Provider<StarCoolDB> databaseProvider;

  public StarCoolDaoTwoFactory(Provider<StarCoolDB> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ClaimRequestDao get() {
    return provideDaoTwo(databaseProvider.get());
  }

  public static StarCoolDaoTwoFactory create(Provider<StarCoolDB> databaseProvider) {
    return new StarCoolDaoTwoFactory(databaseProvider);
  }

  /**
   * A null DAO throws NullPointerException.
   */
  public static ClaimRequestDao provideDaoTwo(StarCoolDB database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideClaimRequestDao(database));
  }
}
