/*
 * Produces a new ServiceGuideRepository on each get() call from six dependencies: a
 * ServiceGuideApi, a ServiceGuideDao, a File directory, a VimeoApi, an OkHttpClient and
 * AppPreferences. The constructor stores the providers without calling them; get() resolves each
 * once, in the repository's constructor order. QualifierMetadata records a javax.inject.Named
 * qualifier, so one of these dependencies comes from a named binding.
 */
package com.bradavex.starcool.data;

import app.sync.ServiceGuideApi;
import app.sync.VimeoApi;

import com.bradavex.starcool.db.ServiceGuideDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import java.io.File;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class UpdateRepositoryFactory implements Factory<ServiceGuideRepository> {
  private final Provider<ServiceGuideApi> remoteProvider;

  private final Provider<ServiceGuideDao> daoProvider;

  private final Provider<File> directoryProvider;

  /**
   * Supplies the VimeoApi, the fourth constructor argument after the directory.
   */
  private final Provider<VimeoApi> prefsProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<AppPreferences> executorProvider;

  public UpdateRepositoryFactory(Provider<ServiceGuideApi> remoteProvider,
      Provider<ServiceGuideDao> daoProvider, Provider<File> directoryProvider,
      Provider<VimeoApi> prefsProvider, Provider<OkHttpClient> clientProvider,
      Provider<AppPreferences> executorProvider) {
    this.remoteProvider = remoteProvider;
    this.daoProvider = daoProvider;
    this.directoryProvider = directoryProvider;
    this.prefsProvider = prefsProvider;
    this.clientProvider = clientProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ServiceGuideRepository get() {
    // Six provider calls per get(); if any provider throws, the exception propagates and no
    // repository is built.
    return newInstance(remoteProvider.get(), daoProvider.get(), directoryProvider.get(), prefsProvider.get(), clientProvider.get(), executorProvider.get());
  }

  public static UpdateRepositoryFactory create(Provider<ServiceGuideApi> remoteProvider,
      Provider<ServiceGuideDao> daoProvider, Provider<File> directoryProvider,
      Provider<VimeoApi> prefsProvider, Provider<OkHttpClient> clientProvider,
      Provider<AppPreferences> executorProvider) {
    return new UpdateRepositoryFactory(remoteProvider, daoProvider, directoryProvider, prefsProvider, clientProvider, executorProvider);
  }

  /**
   * Direct path for callers holding all six objects; no provider is consulted.
   */
  public static ServiceGuideRepository newInstance(ServiceGuideApi serviceGuideApi, ServiceGuideDao serviceGuideDao,
      File directory, VimeoApi vimeoApi, OkHttpClient client, AppPreferences appPreferences) {
    return new ServiceGuideRepository(serviceGuideApi, serviceGuideDao, directory, vimeoApi, client, appPreferences);
  }
}
