/*
 * Supplies a named SimpleDateFormat taken from UiModule.provideDateFileFormat on the module
 * instance given to create(). No provider is involved, so get() needs no other binding.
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
public final class DateFormatFactory implements Factory<SimpleDateFormat> {
  private final UiModule module;

  public DateFormatFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public SimpleDateFormat get() {
    return provideDateFormat(module);
  }

  public static DateFormatFactory create(UiModule module) {
    return new DateFormatFactory(module);
  }

  public static SimpleDateFormat provideDateFormat(UiModule module) {
    // A null from the module raises an exception here rather than being injected.
    return Preconditions.checkNotNullFromProvides(module.provideDateFileFormat());
  }
}
