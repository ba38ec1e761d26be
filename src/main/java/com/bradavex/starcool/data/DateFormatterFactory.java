/*
 * Produces a new MediaFileStorage on each get() call from the Application and a SimpleDateFormat,
 * both resolved from providers at that moment. QualifierMetadata records a javax.inject.Named
 * qualifier, so at least one of these dependencies comes from a named binding.
 */
package com.bradavex.starcool.data;

import android.app.Application;

import java.text.SimpleDateFormat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DateFormatterFactory implements Factory<MediaFileStorage> {
  private final Provider<Application> applicationProvider;

  private final Provider<SimpleDateFormat> formatProvider;

  public DateFormatterFactory(Provider<Application> applicationProvider,
      Provider<SimpleDateFormat> formatProvider) {
    this.applicationProvider = applicationProvider;
    this.formatProvider = formatProvider;
  }

  @Override
  public MediaFileStorage get() {
    return newInstance(applicationProvider.get(), formatProvider.get());
  }

  public static DateFormatterFactory create(Provider<Application> applicationProvider,
      Provider<SimpleDateFormat> formatProvider) {
    return new DateFormatterFactory(applicationProvider, formatProvider);
  }

  /**
   * Builds the storage directly when both objects are already in hand, bypassing the providers.
   */
  public static MediaFileStorage newInstance(Application application, SimpleDateFormat format) {
    return new MediaFileStorage(application, format);
  }
}
