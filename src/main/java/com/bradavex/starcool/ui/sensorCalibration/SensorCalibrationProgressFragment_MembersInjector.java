/*
 * Populates SensorCalibrationProgressFragment's modemConnectionViewModel field: injectMembers
 * takes a value from the stored provider and forwards it to the static setter, which writes the
 * field directly. The static create and setter let other wiring build an injector or assign the
 * field without an injector instance.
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
public final class SensorCalibrationProgressFragment_MembersInjector implements MembersInjector<SensorCalibrationProgressFragment> {
  private final Provider<ModemConnectionViewModel> modemConnectionViewModelProvider;

  public SensorCalibrationProgressFragment_MembersInjector(
      Provider<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
  }

  public static MembersInjector<SensorCalibrationProgressFragment> create(
      Provider<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    return new SensorCalibrationProgressFragment_MembersInjector(modemConnectionViewModelProvider);
  }

  @Override
  public void injectMembers(SensorCalibrationProgressFragment instance) {
    // Each injection calls the provider again, so the object received depends on how that provider
    // is scoped.
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationProgressFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(SensorCalibrationProgressFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    // Direct field write, so the field must stay non-private and accessible from this package.
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }
}
