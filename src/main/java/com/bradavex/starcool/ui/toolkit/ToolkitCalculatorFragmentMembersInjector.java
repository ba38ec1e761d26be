/*
 * Fills the analytics field of a ToolkitCalculatorFragment. injectMembers gets an Analytics from
 * the provider on each call and hands it to the static setter, which can also be called directly
 * with an existing value.
 */
package com.bradavex.starcool.ui.toolkit;

import com.bradavex.starcool.util.Analytics;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ToolkitCalculatorFragmentMembersInjector implements MembersInjector<ToolkitCalculatorFragment> {
  /**
   * Asked once per injectMembers call. Whether it returns a single shared Analytics depends on its
   * binding.
   */
  private final Provider<Analytics> analyticsProvider;

  public ToolkitCalculatorFragmentMembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ToolkitCalculatorFragment> create(
      Provider<Analytics> analyticsProvider) {
    return new ToolkitCalculatorFragmentMembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ToolkitCalculatorFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.toolkit.ToolkitCalculatorFragment.analytics")
  public static void injectAnalytics(ToolkitCalculatorFragment instance, Analytics analytics) {
    // Direct field write, which requires the field to be reachable from this package and not
    // final.
    instance.analytics = analytics;
  }
}
