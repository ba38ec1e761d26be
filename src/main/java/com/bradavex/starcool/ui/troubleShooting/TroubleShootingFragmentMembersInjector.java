/*
 * Fills the analytics field of a TroubleShootingFragment. Each injectMembers call takes an
 * Analytics from the provider and passes it to the static setter, which can also be called
 * directly.
 */
package com.bradavex.starcool.ui.troubleShooting;

import com.bradavex.starcool.util.Analytics;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TroubleShootingFragmentMembersInjector implements MembersInjector<TroubleShootingFragment> {
  /**
   * Called once per injectMembers call. Whether every fragment gets the same Analytics depends on
   * its binding.
   */
  private final Provider<Analytics> analyticsProvider;

  public TroubleShootingFragmentMembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TroubleShootingFragment> create(
      Provider<Analytics> analyticsProvider) {
    return new TroubleShootingFragmentMembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(TroubleShootingFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.troubleShooting.TroubleShootingFragment.analytics")
  public static void injectAnalytics(TroubleShootingFragment instance, Analytics analytics) {
    // Assigns the field directly, so it must be reachable from this package and not final.
    instance.analytics = analytics;
  }
}
