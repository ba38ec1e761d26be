/*
 * Fills the viewModel field of an EditSetPointsFragment. injectMembers asks the provider for a
 * value on each call and passes it to the static setter, which callers can also use directly with
 * a value they already hold.
 */
package com.bradavex.starcool.ui.setpoints;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EditSetPointsFragmentMembersInjector implements MembersInjector<EditSetPointsFragment> {
  /**
   * Queried once per injectMembers call. Whether it returns a shared ModemConnectionViewModel
   * depends on how the provider is bound.
   */
  private final Provider<ModemConnectionViewModel> viewModelProvider;

  public EditSetPointsFragmentMembersInjector(
      Provider<ModemConnectionViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<EditSetPointsFragment> create(
      Provider<ModemConnectionViewModel> viewModelProvider) {
    return new EditSetPointsFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(EditSetPointsFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.setpoints.EditSetPointsFragment.viewModel")
  public static void injectViewModel(EditSetPointsFragment instance,
      ModemConnectionViewModel viewModel) {
    // Plain field write, so the field must be visible in this package and not final.
    instance.viewModel = viewModel;
  }
}
