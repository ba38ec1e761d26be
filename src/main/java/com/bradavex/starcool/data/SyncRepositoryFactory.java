/*
 * Produces a new InboxRepository on each get() call from an InboxApi, an InboxMessageDao and
 * AppPreferences. The constructor only stores the providers and get() resolves them, so creating
 * the factory touches none of them; newInstance is the direct path for callers already holding all
 * three objects.
 */
package com.bradavex.starcool.data;

import app.sync.InboxApi;

import com.bradavex.starcool.db.InboxMessageDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncRepositoryFactory implements Factory<InboxRepository> {
  /**
   * Remote InboxApi provider; localProvider gives the InboxMessageDao and executorProvider the
   * AppPreferences.
   */
  private final Provider<InboxApi> remoteProvider;

  private final Provider<InboxMessageDao> localProvider;

  private final Provider<AppPreferences> executorProvider;

  public SyncRepositoryFactory(Provider<InboxApi> remoteProvider,
      Provider<InboxMessageDao> localProvider, Provider<AppPreferences> executorProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public InboxRepository get() {
    // Each provider is called once per get(), in constructor order.
    return newInstance(remoteProvider.get(), localProvider.get(), executorProvider.get());
  }

  public static SyncRepositoryFactory create(Provider<InboxApi> remoteProvider,
      Provider<InboxMessageDao> localProvider, Provider<AppPreferences> executorProvider) {
    return new SyncRepositoryFactory(remoteProvider, localProvider, executorProvider);
  }

  public static InboxRepository newInstance(InboxApi inboxApi, InboxMessageDao inboxMessageDao,
      AppPreferences appPreferences) {
    return new InboxRepository(inboxApi, inboxMessageDao, appPreferences);
  }
}
