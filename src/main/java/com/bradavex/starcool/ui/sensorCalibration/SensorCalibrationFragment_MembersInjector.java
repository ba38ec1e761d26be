package com.bradavex.starcool.ui.sensorCalibration;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Assigns SensorCalibrationFragment.modemConnectionViewModel directly, so the field must not
 * become private.
 */
@DaggerGenerated
@QualifierMetadata
public final class SensorCalibrationFragment_MembersInjector implements e5.g_2<SensorCalibrationFragment> {
  private final i6.c_2<ModemConnectionViewModel> modemConnectionViewModelProvider;

  public SensorCalibrationFragment_MembersInjector(
      i6.c_2<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
  }

  public static e5.g_2<SensorCalibrationFragment> create(
      i6.c_2<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    return new SensorCalibrationFragment_MembersInjector(modemConnectionViewModelProvider);
  }

  @Override
  public void b(SensorCalibrationFragment instance) {
    // A fresh provider lookup happens on each injection. Whether the instance is shared depends on
    // its binding.
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(SensorCalibrationFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    // Replaces whatever value the field held, and a null argument is stored as is.
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }
}
