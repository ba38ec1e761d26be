/*
 * Produces a new MediaRepository from an ErrorDao on each get() call, fetching the DAO from its
 * provider only at that moment.
 */
package com.bradavex.starcool.data;

import com.bradavex.starcool.db.ErrorDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceRepositoryFactory implements Factory<MediaRepository> {
  /**
   * Stored unresolved; the constructor never calls it.
   */
  private final Provider<ErrorDao> daoProvider;

  public DeviceRepositoryFactory(Provider<ErrorDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public MediaRepository get() {
    return newInstance(daoProvider.get());
  }

  public static DeviceRepositoryFactory create(Provider<ErrorDao> daoProvider) {
    return new DeviceRepositoryFactory(daoProvider);
  }

  /**
   * Direct path for callers that already hold an ErrorDao; no provider is involved.
   */
  public static MediaRepository newInstance(ErrorDao errorDao) {
    return new MediaRepository(errorDao);
  }
}
