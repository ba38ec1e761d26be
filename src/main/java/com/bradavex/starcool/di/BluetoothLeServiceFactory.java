/*
 * Builds the DfuManager binding from two inputs read from providers, the Application and a
 * DongleSoftwareRepository, and passes them to BluetoothModule.provideDfuManager. Each get() asks
 * both providers and then calls the module, and the factory stores no result between calls.
 */
package com.bradavex.starcool.di;

import android.app.Application;

import com.bradavex.starcool.bluetooth.le.DfuManager;
import com.bradavex.starcool.data.DongleSoftwareRepository;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BluetoothLeServiceFactory implements Factory<DfuManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<DongleSoftwareRepository> dataRepositoryProvider;

  public BluetoothLeServiceFactory(Provider<Application> applicationProvider,
      Provider<DongleSoftwareRepository> dataRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public DfuManager get() {
    // Java evaluates arguments left to right, so the Application is fetched first; if that
    // provider throws, the repository provider is never asked.
    return provideBluetoothLeService(applicationProvider.get(), dataRepositoryProvider.get());
  }

  public static BluetoothLeServiceFactory create(Provider<Application> applicationProvider,
      Provider<DongleSoftwareRepository> dataRepositoryProvider) {
    return new BluetoothLeServiceFactory(applicationProvider, dataRepositoryProvider);
  }

  public static DfuManager provideBluetoothLeService(Application application,
      DongleSoftwareRepository dataRepository) {
    // A null DfuManager from the module becomes a NullPointerException here rather than reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(BluetoothModule.INSTANCE.provideDfuManager(application, dataRepository));
  }
}
