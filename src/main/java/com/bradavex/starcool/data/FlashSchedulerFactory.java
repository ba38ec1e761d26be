/*
 * Produces a new ContainerPartRepository on each get() call from a WarrantyApi, AppPreferences and
 * a ContainerPartDao. The constructor only stores the providers; each is called once inside get(),
 * in the repository's constructor order, while newInstance builds from objects already in hand and
 * create wraps the providers.
 */
package com.bradavex.starcool.data;

import app.sync.WarrantyApi;

import com.bradavex.starcool.db.ContainerPartDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FlashSchedulerFactory implements Factory<ContainerPartRepository> {
  /**
   * Supplies the WarrantyApi; executorProvider supplies the AppPreferences and daoProvider the
   * ContainerPartDao.
   */
  private final Provider<WarrantyApi> clockProvider;

  private final Provider<AppPreferences> executorProvider;

  private final Provider<ContainerPartDao> daoProvider;

  public FlashSchedulerFactory(Provider<WarrantyApi> clockProvider,
      Provider<AppPreferences> executorProvider, Provider<ContainerPartDao> daoProvider) {
    this.clockProvider = clockProvider;
    this.executorProvider = executorProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public ContainerPartRepository get() {
    return newInstance(clockProvider.get(), executorProvider.get(), daoProvider.get());
  }

  public static FlashSchedulerFactory create(Provider<WarrantyApi> clockProvider,
      Provider<AppPreferences> executorProvider, Provider<ContainerPartDao> daoProvider) {
    return new FlashSchedulerFactory(clockProvider, executorProvider, daoProvider);
  }

  /**
   * Each call returns a separate repository instance.
   */
  public static ContainerPartRepository newInstance(WarrantyApi warrantyApi, AppPreferences appPreferences,
      ContainerPartDao containerPartDao) {
    return new ContainerPartRepository(warrantyApi, appPreferences, containerPartDao);
  }
}
