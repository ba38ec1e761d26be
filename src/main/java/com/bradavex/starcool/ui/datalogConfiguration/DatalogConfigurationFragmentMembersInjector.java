/*
 * Fills the modemConnectionViewModel field of a DatalogConfigurationFragment from a provider.
 * injectMembers asks the provider for a value on each call and hands it to the static setter,
 * which writes the field directly.
 */
package com.bradavex.starcool.ui.datalogConfiguration;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DatalogConfigurationFragmentMembersInjector implements MembersInjector<DatalogConfigurationFragment> {
  /**
   * Asked once per injectMembers call. This class keeps no view model of its own between calls.
   */
  private final Provider<ModemConnectionViewModel> modemConnectionViewModelProvider;

  public DatalogConfigurationFragmentMembersInjector(
      Provider<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
  }

  public static MembersInjector<DatalogConfigurationFragment> create(
      Provider<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    return new DatalogConfigurationFragmentMembersInjector(modemConnectionViewModelProvider);
  }

  @Override
  public void injectMembers(DatalogConfigurationFragment instance) {
    // Each injection draws a new value from the provider, so injecting twice may store a different
    // object than the first time.
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.datalogConfiguration.DatalogConfigurationFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(DatalogConfigurationFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    // Plain field assignment with no null check, so whatever the provider returned, including
    // null, is stored as is.
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }
}
