package com.bradavex.starcool.ui.sensorCalibration;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Writes SensorCalibrationProgressFragment.modemConnectionViewModel directly, so that field has to
 * remain package-visible.
 */
@DaggerGenerated
@QualifierMetadata
public final class SensorCalibrationProgressFragment_MembersInjector implements e5.g_2<SensorCalibrationProgressFragment> {
  private final i6.c_2<ModemConnectionViewModel> modemConnectionViewModelProvider;

  public SensorCalibrationProgressFragment_MembersInjector(
      i6.c_2<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
  }

  public static e5.g_2<SensorCalibrationProgressFragment> create(
      i6.c_2<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    return new SensorCalibrationProgressFragment_MembersInjector(modemConnectionViewModelProvider);
  }

  @Override
  public void b(SensorCalibrationProgressFragment instance) {
    // The provider is consulted on every injection call. Whether instances are shared depends on
    // how it is bound.
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationProgressFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(SensorCalibrationProgressFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    // Overwrites any previous value, and the argument goes in without a null check.
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }
}
