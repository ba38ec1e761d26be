/*
 * Builds DeviceInfoViewModel from three repository providers. get draws one instance from each and
 * passes them to newInstance, which calls the constructor with the connection session, firmware
 * and container part repositories in that order. create wraps the three providers in a new
 * factory, and newInstance builds a view model directly from given repositories.
 */
package com.bradavex.starcool.ui.deviceinfo;

import com.bradavex.starcool.data.ConnectionSessionRepository;
import com.bradavex.starcool.data.ContainerPartRepository;
import com.bradavex.starcool.data.FirmwareRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceInfoViewModel_Factory implements Factory<DeviceInfoViewModel> {
  /**
   * Supplies the ConnectionSessionRepository passed as the first constructor argument.
   */
  private final Provider<ConnectionSessionRepository> deviceRepositoryProvider;

  /**
   * Despite its name, this yields a FirmwareRepository and feeds the second constructor argument.
   */
  private final Provider<FirmwareRepository> settingsProvider;

  /**
   * Despite its name, this yields a ContainerPartRepository and feeds the third constructor
   * argument.
   */
  private final Provider<ContainerPartRepository> preferencesProvider;

  public DeviceInfoViewModel_Factory(
      Provider<ConnectionSessionRepository> deviceRepositoryProvider,
      Provider<FirmwareRepository> settingsProvider,
      Provider<ContainerPartRepository> preferencesProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DeviceInfoViewModel get() {
    // The providers are drawn in argument order on every call, and each call constructs a new view
    // model. Nothing is cached in the factory.
    return newInstance(deviceRepositoryProvider.get(), settingsProvider.get(), preferencesProvider.get());
  }

  public static DeviceInfoViewModel_Factory create(
      Provider<ConnectionSessionRepository> deviceRepositoryProvider,
      Provider<FirmwareRepository> settingsProvider,
      Provider<ContainerPartRepository> preferencesProvider) {
    return new DeviceInfoViewModel_Factory(deviceRepositoryProvider, settingsProvider, preferencesProvider);
  }

  /**
   * Parameter positions decide where each repository goes. For example, the FirmwareRepository
   * named settings becomes the second constructor argument.
   */
  public static DeviceInfoViewModel newInstance(ConnectionSessionRepository deviceRepository,
      FirmwareRepository settings, ContainerPartRepository preferences) {
    return new DeviceInfoViewModel(deviceRepository, settings, preferences);
  }
}
