/*
 * Sets SensorCalibrationFragment's modemConnectionViewModel field: injectMembers asks the stored
 * provider for a value and passes it to the static setter, which assigns the field directly. The
 * static create and setter let other wiring build an injector or set the field without holding an
 * injector instance.
 */
package com.bradavex.starcool.ui.sensorCalibration;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dagger.MembersInjector;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SensorCalibrationFragment_MembersInjector implements MembersInjector<SensorCalibrationFragment> {
  private final Provider<ModemConnectionViewModel> modemConnectionViewModelProvider;

  public SensorCalibrationFragment_MembersInjector(
      Provider<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
  }

  public static MembersInjector<SensorCalibrationFragment> create(
      Provider<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    return new SensorCalibrationFragment_MembersInjector(modemConnectionViewModelProvider);
  }

  @Override
  public void injectMembers(SensorCalibrationFragment instance) {
    // The provider is queried on every injection, so the object handed over depends on that
    // provider's scoping.
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(SensorCalibrationFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    // Direct assignment, so the field has to remain non-private and reachable from this package.
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }
}
