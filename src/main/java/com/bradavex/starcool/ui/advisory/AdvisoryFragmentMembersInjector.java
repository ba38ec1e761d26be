package com.bradavex.starcool.ui.advisory;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.callbacks.g_2;

import i6.c_2;

@DaggerGenerated
@QualifierMetadata
public final class AdvisoryFragmentMembersInjector implements g_2<AdvisoryFragment> {
  private final c_2<ModemConnectionViewModel> modemConnectionViewModelProvider;

  public AdvisoryFragmentMembersInjector(c_2<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
  }

  public static g_2<AdvisoryFragment> create(c_2<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    return new AdvisoryFragmentMembersInjector(modemConnectionViewModelProvider);
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.advisory.AdvisoryFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(AdvisoryFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }

  @Override
  public void b(AdvisoryFragment instance) {
    // The provider is queried again on every injection.
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
  }
}
