/*
 * Writes five dependencies into a DeviceInfoFragment's fields: the modem connection view model, a
 * date format qualified by name, the rendering engine, the images loader and analytics.
 * injectMembers pulls one value from each provider in that order and passes each value to its
 * static setter, which assigns the field directly. Each setter can also be called alone to set one
 * field.
 */
package com.bradavex.starcool.ui.deviceinfo;

import com.bradavex.starcool.data.ImagesLoader;
import com.bradavex.starcool.ui.ContentRenderingEngine;
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;
import com.bradavex.starcool.util.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import java.text.SimpleDateFormat;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DeviceInfoFragmentMembersInjector implements MembersInjector<DeviceInfoFragment> {
  /**
   * Feeds the modemConnectionViewModel field, whatever its own name says.
   */
  private final Provider<ModemConnectionViewModel> dashboardViewModelProvider;

  /**
   * Supplies the format bound under the name date_ui_format. Each injection stores whatever the
   * provider returns at that moment.
   */
  private final Provider<SimpleDateFormat> dateFormatProvider;

  private final Provider<ContentRenderingEngine> renderingEngineProvider;

  private final Provider<ImagesLoader> imagesLoaderProvider;

  private final Provider<Analytics> analyticsProvider;

  public DeviceInfoFragmentMembersInjector(
      Provider<ModemConnectionViewModel> dashboardViewModelProvider,
      Provider<SimpleDateFormat> dateFormatProvider,
      Provider<ContentRenderingEngine> renderingEngineProvider,
      Provider<ImagesLoader> imagesLoaderProvider, Provider<Analytics> analyticsProvider) {
    this.dashboardViewModelProvider = dashboardViewModelProvider;
    this.dateFormatProvider = dateFormatProvider;
    this.renderingEngineProvider = renderingEngineProvider;
    this.imagesLoaderProvider = imagesLoaderProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DeviceInfoFragment> create(
      Provider<ModemConnectionViewModel> dashboardViewModelProvider,
      Provider<SimpleDateFormat> dateFormatProvider,
      Provider<ContentRenderingEngine> renderingEngineProvider,
      Provider<ImagesLoader> imagesLoaderProvider, Provider<Analytics> analyticsProvider) {
    return new DeviceInfoFragmentMembersInjector(dashboardViewModelProvider, dateFormatProvider, renderingEngineProvider, imagesLoaderProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(DeviceInfoFragment instance) {
    // The fields are filled in this order. If a provider throws, the fields set before it stay
    // written and the ones after it stay unset.
    injectModemConnectionViewModel(instance, dashboardViewModelProvider.get());
    injectDateFormat(instance, dateFormatProvider.get());
    injectRenderingEngine(instance, renderingEngineProvider.get());
    injectImagesLoader(instance, imagesLoaderProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.deviceinfo.DeviceInfoFragment.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(DeviceInfoFragment instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }

  /**
   * The Named qualifier records which binding feeds this field. The setter itself accepts any
   * SimpleDateFormat.
   */
  @Named("date_ui_format")
  @InjectedFieldSignature("com.bradavex.starcool.ui.deviceinfo.DeviceInfoFragment.dateFormat")
  public static void injectDateFormat(DeviceInfoFragment instance, SimpleDateFormat dateFormat) {
    // Stores the instance from the provider, so the fragment uses that object itself rather than a
    // copy made here.
    instance.dateFormat = dateFormat;
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.deviceinfo.DeviceInfoFragment.renderingEngine")
  public static void injectRenderingEngine(DeviceInfoFragment instance,
      ContentRenderingEngine renderingEngine) {
    instance.renderingEngine = renderingEngine;
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.deviceinfo.DeviceInfoFragment.imagesLoader")
  public static void injectImagesLoader(DeviceInfoFragment instance, ImagesLoader imagesLoader) {
    // Direct assignment with no null check.
    instance.imagesLoader = imagesLoader;
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.deviceinfo.DeviceInfoFragment.analytics")
  public static void injectAnalytics(DeviceInfoFragment instance, Analytics analytics) {
    // Last of the five writes, so it happens only if every earlier provider returned without
    // throwing.
    instance.analytics = analytics;
  }
}
