/*
 * Fills the analytics field of a ServiceGuidesFragment. injectMembers asks the held provider for
 * an Analytics instance on each call and passes it to the static injectAnalytics, which writes the
 * field. create wraps a provider in a new injector, and injectAnalytics can be called alone when a
 * value is already at hand.
 */
package com.bradavex.starcool.ui.serviceGuides;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import com.bradavex.starcool.util.Analytics;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ServiceGuidesFragmentMembersInjector implements MembersInjector<ServiceGuidesFragment> {
  private final Provider<Analytics> analyticsProvider;

  public ServiceGuidesFragmentMembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ServiceGuidesFragment> create(
      Provider<Analytics> analyticsProvider) {
    return new ServiceGuidesFragmentMembersInjector(analyticsProvider);
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.serviceGuides.ServiceGuidesFragment.analytics")
  public static void injectAnalytics(ServiceGuidesFragment instance, Analytics analytics) {
    // This writes straight to the field, so the field has to stay visible from this package.
    instance.analytics = analytics;
  }

  @Override
  public void injectMembers(ServiceGuidesFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }
}
