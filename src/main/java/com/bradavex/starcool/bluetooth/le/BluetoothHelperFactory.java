/*
 * Builds a new DfuManager on each get() call from an Application and a DongleSoftwareRepository
 * taken from injected providers at that moment, so creating the factory creates neither
 * dependency.
 */
package com.bradavex.starcool.bluetooth.le;

import android.app.Application;

import com.bradavex.starcool.data.DongleSoftwareRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BluetoothHelperFactory implements Factory<DfuManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<DongleSoftwareRepository> repositoryProvider;

  public BluetoothHelperFactory(Provider<Application> applicationProvider,
      Provider<DongleSoftwareRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DfuManager get() {
    // Providers are read in the same order as the newInstance parameters, and only here, never in
    // the constructor.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static BluetoothHelperFactory create(Provider<Application> applicationProvider,
      Provider<DongleSoftwareRepository> repositoryProvider) {
    return new BluetoothHelperFactory(applicationProvider, repositoryProvider);
  }

  /**
   * Lets callers that already hold both objects skip the providers; each call creates a separate
   * DfuManager.
   */
  public static DfuManager newInstance(Application application, DongleSoftwareRepository repository) {
    return new DfuManager(application, repository);
  }
}
