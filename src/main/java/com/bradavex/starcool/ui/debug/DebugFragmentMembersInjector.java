/*
 * Fills the modemConnectionViewModel field of a DebugFragment. injectMembers draws one value from
 * the provider per call and passes it to the static setter, which assigns the field directly.
 */
package com.bradavex.starcool.ui.debug;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DebugFragmentMembersInjector implements MembersInjector<DebugFragment> {
  /**
   * Consulted on every injectMembers call. No value is cached here.
   */
  private final Provider<ModemConnectionViewModel> modemConnectionViewModelProvider;

  public DebugFragmentMembersInjector(
      Provider<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
  }

  public static MembersInjector<DebugFragment> create(
      Provider<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    return new DebugFragmentMembersInjector(modemConnectionViewModelProvider);
  }

  @Override
  public void injectMembers(DebugFragment instance) {
    // A second injection draws again, so the field may end up holding a different instance.
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.debug.DebugFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(DebugFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    // Direct assignment with no null check, so a null from the provider is stored unchanged.
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }
}
