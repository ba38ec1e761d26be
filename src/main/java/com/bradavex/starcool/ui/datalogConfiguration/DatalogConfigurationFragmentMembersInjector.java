package com.bradavex.starcool.ui.datalogConfiguration;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.callbacks.g_2;

import i6.c_2;

@QualifierMetadata
@DaggerGenerated
public final class DatalogConfigurationFragmentMembersInjector implements g_2<DatalogConfigurationFragment> {
  private final c_2<ModemConnectionViewModel> modemConnectionViewModelProvider;

  public DatalogConfigurationFragmentMembersInjector(
      c_2<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
  }

  public static g_2<DatalogConfigurationFragment> create(
      c_2<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    return new DatalogConfigurationFragmentMembersInjector(modemConnectionViewModelProvider);
  }

  @Override
  public void b(DatalogConfigurationFragment instance) {
    // The provider is asked again on every call, and its current result is written into the field.
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
  }

  /**
   * This signature string names the field written below; keep it in step if the field is renamed
   * or moved.
   */
  @InjectedFieldSignature("com.bradavex.starcool.ui.datalogConfiguration.DatalogConfigurationFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(DatalogConfigurationFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }
}
