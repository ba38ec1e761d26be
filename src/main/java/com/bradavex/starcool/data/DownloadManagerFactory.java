/*
 * Produces a new ConnectionSessionRepository on each get() call from connection history and repair
 * history DAOs, a WarrantyApi and AppPreferences. The constructor only stores the providers and
 * get() resolves them, so no dependency is created until a repository is requested; create wraps
 * providers, while newInstance takes ready objects.
 */
package com.bradavex.starcool.data;

import app.sync.WarrantyApi;

import com.bradavex.starcool.db.ConnectionHistoryDao;
import com.bradavex.starcool.db.RepairHistoryDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadManagerFactory implements Factory<ConnectionSessionRepository> {
  /**
   * Holds the ConnectionHistoryDao provider; queueProvider, clockProvider and executorProvider
   * supply the RepairHistoryDao, WarrantyApi and AppPreferences in that order.
   */
  private final Provider<ConnectionHistoryDao> fileProvider;

  private final Provider<RepairHistoryDao> queueProvider;

  private final Provider<WarrantyApi> clockProvider;

  private final Provider<AppPreferences> executorProvider;

  public DownloadManagerFactory(Provider<ConnectionHistoryDao> fileProvider,
      Provider<RepairHistoryDao> queueProvider, Provider<WarrantyApi> clockProvider,
      Provider<AppPreferences> executorProvider) {
    this.fileProvider = fileProvider;
    this.queueProvider = queueProvider;
    this.clockProvider = clockProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ConnectionSessionRepository get() {
    // Arguments go in the repository constructor's order, one provider call each per get().
    return newInstance(fileProvider.get(), queueProvider.get(), clockProvider.get(), executorProvider.get());
  }

  public static DownloadManagerFactory create(Provider<ConnectionHistoryDao> fileProvider,
      Provider<RepairHistoryDao> queueProvider, Provider<WarrantyApi> clockProvider,
      Provider<AppPreferences> executorProvider) {
    return new DownloadManagerFactory(fileProvider, queueProvider, clockProvider, executorProvider);
  }

  public static ConnectionSessionRepository newInstance(ConnectionHistoryDao connectionHistoryDao,
      RepairHistoryDao repairHistoryDao, WarrantyApi warrantyApi, AppPreferences appPreferences) {
    return new ConnectionSessionRepository(connectionHistoryDao, repairHistoryDao, warrantyApi, appPreferences);
  }
}
