/*
 * Writes the modemConnectionViewModel field of AdvisoryFragment. injectMembers takes one
 * ModemConnectionViewModel from the stored provider and assigns it through the static setter,
 * which callers can also use with an instance they already have.
 */
package com.bradavex.starcool.ui.advisory;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AdvisoryFragmentMembersInjector implements MembersInjector<AdvisoryFragment> {
  /**
   * Kept unqueried until injectMembers, so no view model is obtained when this injector is built.
   */
  private final Provider<ModemConnectionViewModel> modemConnectionViewModelProvider;

  public AdvisoryFragmentMembersInjector(Provider<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
  }

  public static MembersInjector<AdvisoryFragment> create(Provider<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    return new AdvisoryFragmentMembersInjector(modemConnectionViewModelProvider);
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.advisory.AdvisoryFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(AdvisoryFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }

  @Override
  public void injectMembers(AdvisoryFragment instance) {
    // A fresh get() is made on each call; whether it returns the same view model each time depends
    // on the provider's binding.
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
  }
}
