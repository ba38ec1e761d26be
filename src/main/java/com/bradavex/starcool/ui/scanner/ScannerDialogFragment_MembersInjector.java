package com.bradavex.starcool.ui.scanner;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Assigns ScannerDialogFragment.modemConnectionViewModel directly, so that field must stay
 * accessible from this package.
 */
@DaggerGenerated
@QualifierMetadata
public final class ScannerDialogFragment_MembersInjector implements e5.g_2<ScannerDialogFragment> {
  private final i6.c_2<ModemConnectionViewModel> modemConnectionViewModelProvider;

  public ScannerDialogFragment_MembersInjector(
      i6.c_2<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
  }

  public static e5.g_2<ScannerDialogFragment> create(
      i6.c_2<ModemConnectionViewModel> modemConnectionViewModelProvider) {
    return new ScannerDialogFragment_MembersInjector(modemConnectionViewModelProvider);
  }

  @Override
  public void b(ScannerDialogFragment instance) {
    // The provider is read on each injection. Whether instances are shared depends on how it is
    // bound.
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.scanner.ScannerDialogFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(ScannerDialogFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    // Overwrites any existing value, and the argument is stored without a null check.
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }
}
