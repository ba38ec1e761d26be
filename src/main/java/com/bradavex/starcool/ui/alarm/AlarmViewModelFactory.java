package com.bradavex.starcool.ui.alarm;

import com.bradavex.starcool.data.AlarmRepository;

import com.bradavex.starcool.util.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import i6.c_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AlarmViewModelFactory implements Factory<AlarmViewModel> {
  private final c_2<AlarmRepository> repositoryProvider;
  private final c_2<Analytics> analyticsProvider;

  public AlarmViewModelFactory(c_2<AlarmRepository> repositoryProvider,
      c_2<Analytics> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static AlarmViewModelFactory create(c_2<AlarmRepository> repositoryProvider,
      c_2<Analytics> analyticsProvider) {
    return new AlarmViewModelFactory(repositoryProvider, analyticsProvider);
  }

  public static AlarmViewModel provideAlarmViewModel(AlarmRepository repository,
      Analytics analytics) {
    // Returns a new instance on every call; nothing is cached here.
    return new AlarmViewModel(repository, analytics);
  }

  @Override
  public AlarmViewModel get() {
    // Each get() takes fresh values from both providers, repository first.
    return provideAlarmViewModel(repositoryProvider.get(), analyticsProvider.get());
  }
}
