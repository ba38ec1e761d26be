/*
 * Fills AlarmDetailsFragment's renderingEngine and analytics fields. injectMembers reads one value
 * from each stored provider, the rendering engine before analytics, and assigns it through the
 * matching static setter. The setters can also be called on their own with values obtained
 * elsewhere.
 */
package com.bradavex.starcool.ui.alarm;

import com.bradavex.starcool.ui.ContentRenderingEngine;

import com.bradavex.starcool.util.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AlarmDetailsFragmentMembersInjector implements MembersInjector<AlarmDetailsFragment> {
  /**
   * Both providers are held without being queried until injectMembers runs.
   */
  private final Provider<ContentRenderingEngine> renderingEngineProvider;
  private final Provider<Analytics> analyticsProvider;

  public AlarmDetailsFragmentMembersInjector(Provider<ContentRenderingEngine> renderingEngineProvider,
      Provider<Analytics> analyticsProvider) {
    this.renderingEngineProvider = renderingEngineProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Builds a new injector on every call; nothing is cached between calls.
   */
  public static MembersInjector<AlarmDetailsFragment> create(Provider<ContentRenderingEngine> renderingEngineProvider,
      Provider<Analytics> analyticsProvider) {
    return new AlarmDetailsFragmentMembersInjector(renderingEngineProvider, analyticsProvider);
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.alarm.AlarmDetailsFragment.renderingEngine")
  public static void injectRenderingEngine(AlarmDetailsFragment instance,
      ContentRenderingEngine renderingEngine) {
    instance.renderingEngine = renderingEngine;
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.alarm.AlarmDetailsFragment.analytics")
  public static void injectAnalytics(AlarmDetailsFragment instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }

  @Override
  public void injectMembers(AlarmDetailsFragment instance) {
    // The order only matters if a provider has side effects: the rendering engine is fetched and
    // assigned before analytics is requested.
    injectRenderingEngine(instance, renderingEngineProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
