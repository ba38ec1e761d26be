package com.bradavex.starcool.ui.debug;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.callbacks.g_2;

import i6.c_2;

@QualifierMetadata
@DaggerGenerated
public final class DebugFragmentMembersInjector implements g_2<DebugFragment> {
  private final c_2<ModemConnectionViewModel> modemConnectionViewModelProvider;

  public DebugFragmentMembersInjector(
      c_2<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
  }

  public static g_2<DebugFragment> create(
      c_2<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    return new DebugFragmentMembersInjector(modemConnectionViewModelProvider);
  }

  @Override
  public void b(DebugFragment instance) {
    // The field is assigned directly, so DebugFragment.modemConnectionViewModel must stay
    // non-private; the provider is asked once per call.
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
  }

  /**
   * Keep this signature string in step with the field's name and class.
   */
  @InjectedFieldSignature("com.bradavex.starcool.ui.debug.DebugFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(DebugFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }
}
