package com.bradavex.starcool.di;

import com.bradavex.starcool.db.InboxMessageDao;
import com.bradavex.starcool.db.StarCoolDB;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The InboxMessageDao bound here is what provideInboxMessageDao returns for the database. The
 * database is read from its provider on each get(), and no DAO is kept here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StarCoolDaoFiveFactory implements Factory<InboxMessageDao> {
  private final Provider<StarCoolDB> databaseProvider;

  public StarCoolDaoFiveFactory(Provider<StarCoolDB> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public InboxMessageDao get() {
    return provideDaoFive(databaseProvider.get());
  }

  public static StarCoolDaoFiveFactory create(Provider<StarCoolDB> databaseProvider) {
    return new StarCoolDaoFiveFactory(databaseProvider);
  }

  /**
   * A null DAO throws NullPointerException.
   */
  public static InboxMessageDao provideDaoFive(StarCoolDB database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideInboxMessageDao(database));
  }
}
