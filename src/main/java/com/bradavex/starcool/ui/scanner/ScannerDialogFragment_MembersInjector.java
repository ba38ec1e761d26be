/*
 * Fills ScannerDialogFragment's modemConnectionViewModel field: injectMembers takes a value from
 * the stored provider and hands it to the static setter, which writes the field directly. The
 * static create and setter let other wiring build an injector or set the field without going
 * through an instance.
 */
package com.bradavex.starcool.ui.scanner;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dagger.MembersInjector;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ScannerDialogFragment_MembersInjector implements MembersInjector<ScannerDialogFragment> {
  private final Provider<ModemConnectionViewModel> modemConnectionViewModelProvider;

  public ScannerDialogFragment_MembersInjector(
      Provider<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
  }

  public static MembersInjector<ScannerDialogFragment> create(
      Provider<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    return new ScannerDialogFragment_MembersInjector(modemConnectionViewModelProvider);
  }

  @Override
  public void injectMembers(ScannerDialogFragment instance) {
    // Calls the provider on each injection, so what the fragment receives depends on how that
    // provider is scoped.
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.scanner.ScannerDialogFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(ScannerDialogFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    // Plain field assignment, so the field must stay non-private and visible from this package.
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }
}
