/*
 * Builds AlarmViewModel instances. get() pulls an AlarmRepository and an Analytics from the stored
 * providers and passes them to provideAlarmViewModel, which calls the constructor directly. The
 * static form can be used when both dependencies are already in hand.
 */
package com.bradavex.starcool.ui.alarm;

import com.bradavex.starcool.data.AlarmRepository;

import com.bradavex.starcool.util.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AlarmViewModelFactory implements Factory<AlarmViewModel> {
  private final Provider<AlarmRepository> repositoryProvider;
  private final Provider<Analytics> analyticsProvider;

  public AlarmViewModelFactory(Provider<AlarmRepository> repositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static AlarmViewModelFactory create(Provider<AlarmRepository> repositoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new AlarmViewModelFactory(repositoryProvider, analyticsProvider);
  }

  /**
   * Creates a new view model on every call; nothing is cached here.
   */
  public static AlarmViewModel provideAlarmViewModel(AlarmRepository repository,
      Analytics analytics) {
    return new AlarmViewModel(repository, analytics);
  }

  @Override
  public AlarmViewModel get() {
    // The providers are asked afresh on each get(), so every returned view model gets whatever
    // instances those bindings yield at that moment.
    return provideAlarmViewModel(repositoryProvider.get(), analyticsProvider.get());
  }
}
