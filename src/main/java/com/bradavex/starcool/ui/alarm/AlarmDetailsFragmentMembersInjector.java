package com.bradavex.starcool.ui.alarm;

import com.bradavex.starcool.ui.ContentRenderingEngine;

import com.bradavex.starcool.util.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.callbacks.g_2;

import i6.c_2;

@DaggerGenerated
@QualifierMetadata
public final class AlarmDetailsFragmentMembersInjector implements g_2<AlarmDetailsFragment> {
  private final c_2<ContentRenderingEngine> renderingEngineProvider;
  private final c_2<Analytics> analyticsProvider;

  public AlarmDetailsFragmentMembersInjector(c_2<ContentRenderingEngine> renderingEngineProvider,
      c_2<Analytics> analyticsProvider) {
    this.renderingEngineProvider = renderingEngineProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static g_2<AlarmDetailsFragment> create(c_2<ContentRenderingEngine> renderingEngineProvider,
      c_2<Analytics> analyticsProvider) {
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
  public void b(AlarmDetailsFragment instance) {
    // Each injection asks both providers, rendering engine first, then analytics.
    injectRenderingEngine(instance, renderingEngineProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
