/*
 * Produces a new AlarmRepository on each get() call from an AlarmApi, AlarmDao, ImagesLoader and
 * AppPreferences, each resolved from its provider only when get() runs. create wraps the four
 * providers in a factory, and newInstance builds the repository directly from objects already in
 * hand.
 */
package com.bradavex.starcool.data;

import app.sync.AlarmApi;

import com.bradavex.starcool.db.AlarmDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppConfigFactory implements Factory<AlarmRepository> {
  /**
   * Supplies the AlarmApi, the first newInstance argument; the fields below follow in the same
   * order: AlarmDao, ImagesLoader, AppPreferences.
   */
  private final Provider<AlarmApi> preferencesProvider;

  private final Provider<AlarmDao> databaseProvider;

  private final Provider<ImagesLoader> apiProvider;

  private final Provider<AppPreferences> executorProvider;

  public AppConfigFactory(Provider<AlarmApi> preferencesProvider,
      Provider<AlarmDao> databaseProvider, Provider<ImagesLoader> apiProvider,
      Provider<AppPreferences> executorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public AlarmRepository get() {
    // Each provider is asked once per call, in constructor parameter order.
    return newInstance(preferencesProvider.get(), databaseProvider.get(), apiProvider.get(), executorProvider.get());
  }

  public static AppConfigFactory create(Provider<AlarmApi> preferencesProvider,
      Provider<AlarmDao> databaseProvider, Provider<ImagesLoader> apiProvider,
      Provider<AppPreferences> executorProvider) {
    return new AppConfigFactory(preferencesProvider, databaseProvider, apiProvider, executorProvider);
  }

  public static AlarmRepository newInstance(AlarmApi alarmApi, AlarmDao alarmDao, ImagesLoader imagesLoader,
      AppPreferences appPreferences) {
    return new AlarmRepository(alarmApi, alarmDao, imagesLoader, appPreferences);
  }
}
