/*
 * Produces a new FirmwareRepository on each get() call from a FirmwareApi, AppPreferences and a
 * File directory, each taken from its provider when get() runs. QualifierMetadata records a
 * javax.inject.Named qualifier, so one dependency comes from a named binding.
 */
package com.bradavex.starcool.data;

import app.sync.FirmwareApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import java.io.File;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class FileStoreFactory implements Factory<FirmwareRepository> {
  private final Provider<FirmwareApi> storageProvider;

  private final Provider<AppPreferences> executorProvider;

  /**
   * Supplies the directory passed as the repository's third argument.
   */
  private final Provider<File> directoryProvider;

  public FileStoreFactory(Provider<FirmwareApi> storageProvider,
      Provider<AppPreferences> executorProvider, Provider<File> directoryProvider) {
    this.storageProvider = storageProvider;
    this.executorProvider = executorProvider;
    this.directoryProvider = directoryProvider;
  }

  @Override
  public FirmwareRepository get() {
    return newInstance(storageProvider.get(), executorProvider.get(), directoryProvider.get());
  }

  public static FileStoreFactory create(Provider<FirmwareApi> storageProvider,
      Provider<AppPreferences> executorProvider, Provider<File> directoryProvider) {
    return new FileStoreFactory(storageProvider, executorProvider, directoryProvider);
  }

  /**
   * Direct construction for callers that already hold all three objects; no provider is consulted.
   */
  public static FirmwareRepository newInstance(FirmwareApi firmwareApi, AppPreferences appPreferences, File directory) {
    return new FirmwareRepository(firmwareApi, appPreferences, directory);
  }
}
