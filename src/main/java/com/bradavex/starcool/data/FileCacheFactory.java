/*
 * Produces a new DongleSoftwareRepository on each get() call from a DongleSoftwareApi,
 * AppPreferences and a File directory, resolved from providers only when get() runs.
 * QualifierMetadata records a javax.inject.Named qualifier, so one of these dependencies comes
 * from a named binding.
 */
package com.bradavex.starcool.data;

import app.sync.DongleSoftwareApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import java.io.File;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class FileCacheFactory implements Factory<DongleSoftwareRepository> {
  private final Provider<DongleSoftwareApi> settingsProvider;

  private final Provider<AppPreferences> executorProvider;

  /**
   * Supplies the directory handed to the repository as its third constructor argument.
   */
  private final Provider<File> directoryProvider;

  public FileCacheFactory(Provider<DongleSoftwareApi> settingsProvider,
      Provider<AppPreferences> executorProvider, Provider<File> directoryProvider) {
    this.settingsProvider = settingsProvider;
    this.executorProvider = executorProvider;
    this.directoryProvider = directoryProvider;
  }

  @Override
  public DongleSoftwareRepository get() {
    return newInstance(settingsProvider.get(), executorProvider.get(), directoryProvider.get());
  }

  public static FileCacheFactory create(Provider<DongleSoftwareApi> settingsProvider,
      Provider<AppPreferences> executorProvider, Provider<File> directoryProvider) {
    return new FileCacheFactory(settingsProvider, executorProvider, directoryProvider);
  }

  /**
   * Builds the repository directly from objects in hand, in the same argument order as get().
   */
  public static DongleSoftwareRepository newInstance(DongleSoftwareApi dongleSoftwareApi, AppPreferences appPreferences,
      File directory) {
    return new DongleSoftwareRepository(dongleSoftwareApi, appPreferences, directory);
  }
}
