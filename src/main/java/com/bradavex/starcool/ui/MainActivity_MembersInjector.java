/*
 * Fills MainActivity's three injected fields: the ModemConnectionViewModel, the
 * ServiceGuideRepository, and the AppPreferences stored as sharedPref. injectMembers resolves each
 * provider once and hands the value to a matching static helper. Each helper assigns its field
 * directly, so those fields must be reachable from this package.
 */
package com.bradavex.starcool.ui;

import com.bradavex.starcool.data.AppPreferences;
import com.bradavex.starcool.data.ServiceGuideRepository;
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ModemConnectionViewModel> modemConnectionViewModel;

  private final Provider<ServiceGuideRepository> serviceGuideRepository;

  /**
   * Provides AppPreferences, although the target field is named sharedPref.
   */
  private final Provider<AppPreferences> sharedPref;

  public MainActivity_MembersInjector(Provider<ModemConnectionViewModel> modemConnectionViewModel,
      Provider<ServiceGuideRepository> serviceGuideRepository,
      Provider<AppPreferences> sharedPref) {
    this.modemConnectionViewModel = modemConnectionViewModel;
    this.serviceGuideRepository = serviceGuideRepository;
    this.sharedPref = sharedPref;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ModemConnectionViewModel> modemConnectionViewModel,
      Provider<ServiceGuideRepository> serviceGuideRepository,
      Provider<AppPreferences> sharedPref) {
    return new MainActivity_MembersInjector(modemConnectionViewModel, serviceGuideRepository, sharedPref);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The fields are set in this order, with one provider call each; if a provider throws, the
    // fields after it stay unset.
    injectModemConnectionViewModel(instance, modemConnectionViewModel.get());
    injectServiceGuideRepository(instance, serviceGuideRepository.get());
    injectSharedPref(instance, sharedPref.get());
  }

  /**
   * The static helpers let a caller set one field from a value it already holds, with no provider
   * involved.
   */
  @InjectedFieldSignature("com.bradavex.starcool.ui.MainActivity.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(MainActivity instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.MainActivity.serviceGuideRepository")
  public static void injectServiceGuideRepository(MainActivity instance,
      ServiceGuideRepository serviceGuideRepository) {
    instance.serviceGuideRepository = serviceGuideRepository;
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.MainActivity.sharedPref")
  public static void injectSharedPref(MainActivity instance, AppPreferences sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
