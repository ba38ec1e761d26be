package com.bradavex.starcool.ui.itistatus;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import java.text.SimpleDateFormat;

/**
 * Writes the fragment's fields directly, so both fields must stay non-private and in this package.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
public final class ITIStatusFragmentMembersInjector implements e5.g_2<ITIStatusFragment> {
  private final i6.c_2<ModemConnectionViewModel> modemConnectionViewModelProvider;

  private final i6.c_2<SimpleDateFormat> timeStampFormatterProvider;

  public ITIStatusFragmentMembersInjector(
      i6.c_2<ModemConnectionViewModel> modemConnectionViewModelProvider,
      i6.c_2<SimpleDateFormat> timeStampFormatterProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
    this.timeStampFormatterProvider = timeStampFormatterProvider;
  }

  public static e5.g_2<ITIStatusFragment> create(
      i6.c_2<ModemConnectionViewModel> modemConnectionViewModelProvider,
      i6.c_2<SimpleDateFormat> timeStampFormatterProvider) {
    return new ITIStatusFragmentMembersInjector(modemConnectionViewModelProvider, timeStampFormatterProvider);
  }

  /**
   * Each provider is asked on every call; injecting twice replaces both fields.
   */
  @Override
  public void b(ITIStatusFragment instance) {
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
    injectTimeStampFormatter(instance, timeStampFormatterProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.itistatus.ITIStatusFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(ITIStatusFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }

  /**
   * The formatter is the binding qualified with "date_ui_format". SimpleDateFormat is not
   * thread-safe, so this instance should not be shared across threads without care.
   */
  @i6.b_2("date_ui_format")
  @InjectedFieldSignature("com.bradavex.starcool.ui.itistatus.ITIStatusFragment.timeStampFormatter")
  public static void injectTimeStampFormatter(ITIStatusFragment instance,
      SimpleDateFormat timeStampFormatter) {
    instance.timeStampFormatter = timeStampFormatter;
  }
}
