/*
 * Builds TroubleShootingViewModel objects, each given an AlarmRepository. get asks the held
 * provider on every call, while newInstance takes a repository the caller already has. create
 * returns a new factory on each call, with no shared instance.
 */
package com.bradavex.starcool.ui.troubleShooting;

import com.bradavex.starcool.data.AlarmRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TroubleShootingViewModelFactory implements Factory<TroubleShootingViewModel> {
  /**
   * Supplies the AlarmRepository passed to each new view model; it is queried once per get call.
   */
  private final Provider<AlarmRepository> viewModelProvider;

  public TroubleShootingViewModelFactory(Provider<AlarmRepository> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public TroubleShootingViewModel get() {
    return newInstance(viewModelProvider.get());
  }

  public static TroubleShootingViewModelFactory create(
      Provider<AlarmRepository> viewModelProvider) {
    return new TroubleShootingViewModelFactory(viewModelProvider);
  }

  public static TroubleShootingViewModel newInstance(AlarmRepository viewModel) {
    return new TroubleShootingViewModel(viewModel);
  }
}
