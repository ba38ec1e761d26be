/*
 * Fills the analytics field of a PartsDetailsFragment from a provider given at construction.
 * injectMembers pulls one Analytics instance per call and passes it to the static injectAnalytics,
 * which performs the assignment.
 */
package com.bradavex.starcool.ui.warranty.partsdetails;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import com.bradavex.starcool.util.Analytics;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PartsDetailsFragmentMembersInjector implements MembersInjector<PartsDetailsFragment> {
  private final Provider<Analytics> analyticsProvider;

  public PartsDetailsFragmentMembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<PartsDetailsFragment> create(
      Provider<Analytics> analyticsProvider) {
    return new PartsDetailsFragmentMembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(PartsDetailsFragment instance) {
    // A new get() per injection, so whether fragments share one Analytics instance depends on the
    // provider's scope.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.warranty.partsdetails.PartsDetailsFragment.analytics")
  public static void injectAnalytics(PartsDetailsFragment instance, Analytics analytics) {
    // Direct field write, so the analytics field must stay non-private and in this package.
    instance.analytics = analytics;
  }
}
