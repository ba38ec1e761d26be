/*
 * Supplies a named File binding by calling FileModule.provideCacheFolder with the Application
 * taken from its provider. The module is a held instance rather than a static object, so it must
 * be passed to create(), and each get() calls the module method afresh.
 */
package com.bradavex.starcool.di;

import android.app.Application;

import java.io.File;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CacheDirFactory implements Factory<File> {
  private final FileModule module;

  private final Provider<Application> application;

  public CacheDirFactory(FileModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public File get() {
    return provideCacheDir(module, application.get());
  }

  public static CacheDirFactory create(FileModule module, Provider<Application> application) {
    return new CacheDirFactory(module, application);
  }

  public static File provideCacheDir(FileModule module, Application application) {
    // Fails with an exception if the module returns null instead of a folder.
    return Preconditions.checkNotNullFromProvides(module.provideCacheFolder(application));
  }
}
