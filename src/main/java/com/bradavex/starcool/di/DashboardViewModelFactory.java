/*
 * Builds a ModemConnectionViewModel from seven dependencies: Bluetooth access, the connection
 * session, media file storage, firmware, alarms, content rendering and analytics. The constructor
 * only stores the seven providers, and nothing is resolved until get(). get() pulls one value from
 * each provider and passes them through the static method to
 * DashboardModule.provideDashboardViewModel. Because the factory keeps no result, each get()
 * resolves every provider and asks the module again.
 */
package com.bradavex.starcool.di;

import com.bradavex.starcool.bluetooth.BluetoothManager;
import com.bradavex.starcool.data.AlarmRepository;
import com.bradavex.starcool.data.ConnectionSessionRepository;
import com.bradavex.starcool.data.FirmwareRepository;
import com.bradavex.starcool.data.MediaFileStorage;
import com.bradavex.starcool.ui.ContentRenderingEngine;
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;
import com.bradavex.starcool.util.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DashboardViewModelFactory implements Factory<ModemConnectionViewModel> {
  /**
   * Each field holds a provider rather than a value, so a dependency is only resolved when a view
   * model is requested.
   */
  private final Provider<BluetoothManager> bluetoothManager;

  private final Provider<ConnectionSessionRepository> connectionSessionRepository;

  private final Provider<MediaFileStorage> mediaFileStorage;

  private final Provider<FirmwareRepository> firmwareRepository;

  private final Provider<AlarmRepository> alarmRepository;

  private final Provider<ContentRenderingEngine> contentRenderingEngine;

  private final Provider<Analytics> analytics;

  public DashboardViewModelFactory(Provider<BluetoothManager> bluetoothManager,
      Provider<ConnectionSessionRepository> connectionSessionRepository,
      Provider<MediaFileStorage> mediaFileStorage,
      Provider<FirmwareRepository> firmwareRepository,
      Provider<AlarmRepository> alarmRepository,
      Provider<ContentRenderingEngine> contentRenderingEngine, Provider<Analytics> analytics) {
    this.bluetoothManager = bluetoothManager;
    this.connectionSessionRepository = connectionSessionRepository;
    this.mediaFileStorage = mediaFileStorage;
    this.firmwareRepository = firmwareRepository;
    this.alarmRepository = alarmRepository;
    this.contentRenderingEngine = contentRenderingEngine;
    this.analytics = analytics;
  }

  @Override
  public ModemConnectionViewModel get() {
    // The seven get() calls run left to right, so a provider that throws stops the later ones from
    // being resolved. Every parameter type differs, so a swapped argument fails to compile rather
    // than injecting the wrong object.
    return provideDashboardViewModel(bluetoothManager.get(), connectionSessionRepository.get(), mediaFileStorage.get(), firmwareRepository.get(), alarmRepository.get(), contentRenderingEngine.get(), analytics.get());
  }

  public static DashboardViewModelFactory create(
      Provider<BluetoothManager> bluetoothManager,
      Provider<ConnectionSessionRepository> connectionSessionRepository,
      Provider<MediaFileStorage> mediaFileStorage,
      Provider<FirmwareRepository> firmwareRepository,
      Provider<AlarmRepository> alarmRepository,
      Provider<ContentRenderingEngine> contentRenderingEngine, Provider<Analytics> analytics) {
    // Takes the same seven providers in the same order as the constructor, and resolves none of
    // them yet.
    return new DashboardViewModelFactory(bluetoothManager, connectionSessionRepository, mediaFileStorage, firmwareRepository, alarmRepository, contentRenderingEngine, analytics);
  }

  /**
   * Static, so a caller that already holds the seven values can build the view model without a
   * factory instance. A null from the module raises an exception here.
   */
  public static ModemConnectionViewModel provideDashboardViewModel(
      BluetoothManager bluetoothManager, ConnectionSessionRepository connectionSessionRepository,
      MediaFileStorage mediaFileStorage, FirmwareRepository firmwareRepository,
      AlarmRepository alarmRepository, ContentRenderingEngine contentRenderingEngine,
      Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(DashboardModule.INSTANCE.provideDashboardViewModel(bluetoothManager, connectionSessionRepository, mediaFileStorage, firmwareRepository, alarmRepository, contentRenderingEngine, analytics));
  }
}
