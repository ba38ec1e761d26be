/*
 * Sets BaseApplication's log folder and refresh coordinator from providers. injectMembers calls
 * get() on each provider at injection time and writes the values through the static setters.
 * Injection code can also call those setters directly when it already has the values.
 */
package com.bradavex.starcool;

import app.sync.RefreshCoordinator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import java.io.File;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Writes BaseApplication's injected fields directly, so they must keep these names.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
public final class BaseApplicationMembersInjector implements MembersInjector<BaseApplication> {
  /**
   * Provider for the File qualified by Named("LogFolder"). get() is called once for each
   * injectMembers call.
   */
  private final Provider<File> logsFolder;

  private final Provider<RefreshCoordinator> syncManager;

  public BaseApplicationMembersInjector(Provider<File> logsFolder,
      Provider<RefreshCoordinator> syncManager) {
    this.logsFolder = logsFolder;
    this.syncManager = syncManager;
  }

  public static MembersInjector<BaseApplication> create(Provider<File> logsFolder,
      Provider<RefreshCoordinator> syncManager) {
    return new BaseApplicationMembersInjector(logsFolder, syncManager);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    // The log folder is assigned before the coordinator. Whether get() creates a new instance or
    // returns a shared one depends on how each provider is bound.
    injectLogsFolder(instance, logsFolder.get());
    injectRefreshCoordinator(instance, syncManager.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.BaseApplication.logsFolder")
  @Named("LogFolder")
  public static void injectLogsFolder(BaseApplication instance, File logsFolder) {
    // Writes the field directly, so the field must stay visible from this package.
    instance.logsFolder = logsFolder;
  }

  @InjectedFieldSignature("com.bradavex.starcool.BaseApplication.syncManager")
  public static void injectRefreshCoordinator(BaseApplication instance,
      RefreshCoordinator syncManager) {
    instance.syncManager = syncManager;
  }
}
