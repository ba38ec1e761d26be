/*
 * Supplies a named File binding whose value comes from FileModule.provideLogFolder, called with
 * the Application from its provider. The FileModule instance is stored at construction and reused
 * by every get(). Each call runs the module method again without keeping the result.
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
public final class DatabaseFileFactory implements Factory<File> {
  private final FileModule module;

  private final Provider<Application> application;

  public DatabaseFileFactory(FileModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public File get() {
    return provideDatabaseFile(module, application.get());
  }

  public static DatabaseFileFactory create(FileModule module, Provider<Application> application) {
    return new DatabaseFileFactory(module, application);
  }

  public static File provideDatabaseFile(FileModule module, Application application) {
    // A null folder from the module fails here with an exception.
    return Preconditions.checkNotNullFromProvides(module.provideLogFolder(application));
  }
}
