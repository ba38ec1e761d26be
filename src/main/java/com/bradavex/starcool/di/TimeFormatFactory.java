/*
 * Supplies a named SimpleDateFormat from UiModule.provideDateUiFormat on the module instance
 * passed to create(). It depends on no other binding, so get() only calls the module.
 */
package com.bradavex.starcool.di;

import java.text.SimpleDateFormat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TimeFormatFactory implements Factory<SimpleDateFormat> {
  private final UiModule module;

  public TimeFormatFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public SimpleDateFormat get() {
    return provideTimeFormat(module);
  }

  public static TimeFormatFactory create(UiModule module) {
    return new TimeFormatFactory(module);
  }

  public static SimpleDateFormat provideTimeFormat(UiModule module) {
    // A null format from the module fails here with an exception.
    return Preconditions.checkNotNullFromProvides(module.provideDateUiFormat());
  }
}
