/*
 * Members injector for ITIFinalizeFragment. injectMembers takes one ModemConnectionViewModel from
 * its provider and writes it into the fragment's modemConnectionViewModel field through the static
 * helper.
 */
package com.bradavex.starcool.ui.itistatus;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dagger.MembersInjector;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ITIFinalizeFragmentMembersInjector implements MembersInjector<ITIFinalizeFragment> {
  private final Provider<ModemConnectionViewModel> modemConnectionViewModelProvider;

  public ITIFinalizeFragmentMembersInjector(
      Provider<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
  }

  public static MembersInjector<ITIFinalizeFragment> create(
      Provider<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    return new ITIFinalizeFragmentMembersInjector(modemConnectionViewModelProvider);
  }

  @Override
  public void injectMembers(ITIFinalizeFragment instance) {
    // Calls get() on each injection, so each fragment gets whatever instance the provider's scope
    // yields at that moment.
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
  }

  /**
   * Static, so component code can set the field directly without an injector instance. The field
   * must be non-private for this package-level assignment to compile.
   */
  @InjectedFieldSignature("com.bradavex.starcool.ui.itistatus.ITIFinalizeFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(ITIFinalizeFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }
}
