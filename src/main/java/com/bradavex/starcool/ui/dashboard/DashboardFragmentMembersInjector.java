package com.bradavex.starcool.ui.dashboard;

import com.bradavex.starcool.util.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.callbacks.g_2;

import i6.c_2;

@DaggerGenerated
@QualifierMetadata
public final class DashboardFragmentMembersInjector implements g_2<DashboardFragment> {
   private final c_2<ModemConnectionViewModel> modemViewModelProvider;

   private final c_2<Analytics> analyticsProvider;

   public DashboardFragmentMembersInjector(c_2<ModemConnectionViewModel> modemViewModelProvider,
       c_2<Analytics> analyticsProvider) {
      this.modemViewModelProvider = modemViewModelProvider;
      this.analyticsProvider = analyticsProvider;
   }

   public static g_2<DashboardFragment> create(
       c_2<ModemConnectionViewModel> modemViewModelProvider,
       c_2<Analytics> analyticsProvider) {
      return new DashboardFragmentMembersInjector(modemViewModelProvider, analyticsProvider);
   }

   @Override
   public void b(DashboardFragment instance) {
      // Injects the view model first and then analytics, taking a fresh value from each provider
      // on every call.
      injectModemConnectionViewModel(instance, modemViewModelProvider.get());
      injectAnalytics(instance, analyticsProvider.get());
   }

   /**
    * Writes the field directly, so it must stay non-private and keep the name given in this
    * signature string.
    */
   @InjectedFieldSignature("com.bradavex.starcool.ui.dashboard.DashboardFragment.modemConnectionViewModel")
   public static void injectModemConnectionViewModel(DashboardFragment instance,
                                                     ModemConnectionViewModel modemConnectionViewModel) {
      instance.modemConnectionViewModel = modemConnectionViewModel;
   }

   /**
    * Same rule applies: analytics must stay non-private and keep this name.
    */
   @InjectedFieldSignature("com.bradavex.starcool.ui.dashboard.DashboardFragment.analytics")
   public static void injectAnalytics(DashboardFragment instance, Analytics analytics) {
      instance.analytics = analytics;
   }
}
