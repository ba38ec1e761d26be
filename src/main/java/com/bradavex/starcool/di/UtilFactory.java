/*
 * Supplies the Analytics binding by passing the Application from its provider to
 * AnalyticsModule.provideAnalytics. The factory stores only the provider, so each get() resolves
 * the Application and asks the module again.
 */
package com.bradavex.starcool.di;

import android.app.Application;

import com.bradavex.starcool.util.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UtilFactory implements Factory<Analytics> {
  private final Provider<Application> application;

  public UtilFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public Analytics get() {
    return provideUtil(application.get());
  }

  public static UtilFactory create(Provider<Application> application) {
    return new UtilFactory(application);
  }

  public static Analytics provideUtil(Application application) {
    // Rejects a null Analytics with an exception instead of injecting it.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalytics(application));
  }
}
