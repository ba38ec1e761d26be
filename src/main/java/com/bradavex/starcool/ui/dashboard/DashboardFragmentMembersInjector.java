/*
 * Dagger members injector that sets DashboardFragment's modemConnectionViewModel and analytics
 * fields from two stored providers. create() only wraps the constructor, and each static inject
 * method can set its own field alone.
 */
package com.bradavex.starcool.ui.dashboard;

import com.bradavex.starcool.util.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DashboardFragmentMembersInjector implements MembersInjector<DashboardFragment> {
   private final Provider<ModemConnectionViewModel> modemViewModelProvider;

   private final Provider<Analytics> analyticsProvider;

   public DashboardFragmentMembersInjector(Provider<ModemConnectionViewModel> modemViewModelProvider,
       Provider<Analytics> analyticsProvider) {
      this.modemViewModelProvider = modemViewModelProvider;
      this.analyticsProvider = analyticsProvider;
   }

   public static MembersInjector<DashboardFragment> create(
       Provider<ModemConnectionViewModel> modemViewModelProvider,
       Provider<Analytics> analyticsProvider) {
      return new DashboardFragmentMembersInjector(modemViewModelProvider, analyticsProvider);
   }

   @Override
   public void injectMembers(DashboardFragment instance) {
      // The fields are set in a fixed order, view model first, then analytics. Each injection
      // pulls a fresh value from both providers.
      injectModemConnectionViewModel(instance, modemViewModelProvider.get());
      injectAnalytics(instance, analyticsProvider.get());
   }

   @InjectedFieldSignature("com.bradavex.starcool.ui.dashboard.DashboardFragment.modemConnectionViewModel")
   public static void injectModemConnectionViewModel(DashboardFragment instance,
                                                     ModemConnectionViewModel modemConnectionViewModel) {
      // Direct field writes require both target fields to be non-private and reachable from this
      // package. The names in @InjectedFieldSignature must match those fields.
      instance.modemConnectionViewModel = modemConnectionViewModel;
   }

   @InjectedFieldSignature("com.bradavex.starcool.ui.dashboard.DashboardFragment.analytics")
   public static void injectAnalytics(DashboardFragment instance, Analytics analytics) {
      instance.analytics = analytics;
   }
}
