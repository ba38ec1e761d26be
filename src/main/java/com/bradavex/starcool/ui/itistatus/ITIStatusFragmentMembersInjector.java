/*
 * Members injector for ITIStatusFragment that sets two fields: the modem connection view model and
 * a SimpleDateFormat qualified with Named("date_ui_format"). injectMembers pulls one value from
 * each provider in turn and assigns each through its own static helper, so callers can also set a
 * single field directly.
 */
package com.bradavex.starcool.ui.itistatus;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import java.text.SimpleDateFormat;
import dagger.MembersInjector;
import javax.inject.Named;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
public final class ITIStatusFragmentMembersInjector implements MembersInjector<ITIStatusFragment> {
  private final Provider<ModemConnectionViewModel> modemConnectionViewModelProvider;

  /**
   * Must provide the SimpleDateFormat bound under the name date_ui_format, not an unqualified one.
   */
  private final Provider<SimpleDateFormat> timeStampFormatterProvider;

  public ITIStatusFragmentMembersInjector(
      Provider<ModemConnectionViewModel> modemConnectionViewModelProvider,
      Provider<SimpleDateFormat> timeStampFormatterProvider) {
    this.modemConnectionViewModelProvider = modemConnectionViewModelProvider;
    this.timeStampFormatterProvider = timeStampFormatterProvider;
  }

  public static MembersInjector<ITIStatusFragment> create(
      Provider<ModemConnectionViewModel> modemConnectionViewModelProvider,
      Provider<SimpleDateFormat> timeStampFormatterProvider) {
    return new ITIStatusFragmentMembersInjector(modemConnectionViewModelProvider, timeStampFormatterProvider);
  }

  @Override
  public void injectMembers(ITIStatusFragment instance) {
    // The view model is set first, then the formatter. If the second provider throws, the fragment
    // keeps the view model but its formatter field is left unset.
    injectModemConnectionViewModel(instance, modemConnectionViewModelProvider.get());
    injectTimeStampFormatter(instance, timeStampFormatterProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.itistatus.ITIStatusFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(ITIStatusFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }

  /**
   * The Named qualifier matches the one on the fragment's field, so the formatter comes from the
   * date_ui_format binding.
   */
  @Named("date_ui_format")
  @InjectedFieldSignature("com.bradavex.starcool.ui.itistatus.ITIStatusFragment.timeStampFormatter")
  public static void injectTimeStampFormatter(ITIStatusFragment instance,
      SimpleDateFormat timeStampFormatter) {
    // Plain field assignment: the fragment receives the provider's object itself, so a scoped
    // binding shares one formatter between its users.
    instance.timeStampFormatter = timeStampFormatter;
  }
}
