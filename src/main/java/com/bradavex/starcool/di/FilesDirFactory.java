/*
 * Supplies a named File binding from FileModule.provideGuidesFolder, called with the Application
 * taken from its provider. The module instance comes in through create() and is kept for the
 * factory's lifetime. Every get() resolves the Application and calls the module again, keeping no
 * result.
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
public final class FilesDirFactory implements Factory<File> {
  private final FileModule module;

  private final Provider<Application> application;

  public FilesDirFactory(FileModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public File get() {
    return provideFilesDir(module, application.get());
  }

  public static FilesDirFactory create(FileModule module, Provider<Application> application) {
    return new FilesDirFactory(module, application);
  }

  public static File provideFilesDir(FileModule module, Application application) {
    // Fails with an exception if the module hands back null.
    return Preconditions.checkNotNullFromProvides(module.provideGuidesFolder(application));
  }
}
