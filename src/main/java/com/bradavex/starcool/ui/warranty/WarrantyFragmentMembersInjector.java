/*
 * Dagger members injector that sets the analytics field on a WarrantyFragment, taking its value
 * from an Analytics provider.
 */
package com.bradavex.starcool.ui.warranty;

import com.bradavex.starcool.util.Analytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class WarrantyFragmentMembersInjector implements MembersInjector<WarrantyFragment> {
  private final Provider<Analytics> analyticsProvider;

  public WarrantyFragmentMembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<WarrantyFragment> create(Provider<Analytics> analyticsProvider) {
    return new WarrantyFragmentMembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(WarrantyFragment instance) {
    // Fetches a fresh value from the provider on every call, then assigns it.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.warranty.WarrantyFragment.analytics")
  public static void injectAnalytics(WarrantyFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
