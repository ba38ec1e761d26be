/*
 * Builds AboutRepairViewModel instances for Dagger from an ImagesLoader provider and a
 * WarrantyRepository provider.
 */
package com.bradavex.starcool.ui.warranty.aboutrepair;

import com.bradavex.starcool.data.ImagesLoader;
import com.bradavex.starcool.data.WarrantyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AboutRepairViewModelFactory implements Factory<AboutRepairViewModel> {
  /**
   * Supplies the ImagesLoader that becomes the view model's first constructor argument.
   */
  private final Provider<ImagesLoader> aboutRepairRepositoryProvider;

  private final Provider<WarrantyRepository> warrantyServiceProvider;

  public AboutRepairViewModelFactory(
      Provider<ImagesLoader> aboutRepairRepositoryProvider,
      Provider<WarrantyRepository> warrantyServiceProvider) {
    this.aboutRepairRepositoryProvider = aboutRepairRepositoryProvider;
    this.warrantyServiceProvider = warrantyServiceProvider;
  }

  @Override
  public AboutRepairViewModel get() {
    // Fetches one instance from each provider, in constructor order, and returns a new view model
    // on every call.
    return newInstance(aboutRepairRepositoryProvider.get(), warrantyServiceProvider.get());
  }

  /**
   * Stores the providers and returns a new factory. Neither provider is called here.
   */
  public static AboutRepairViewModelFactory create(
      Provider<ImagesLoader> aboutRepairRepositoryProvider,
      Provider<WarrantyRepository> warrantyServiceProvider) {
    return new AboutRepairViewModelFactory(aboutRepairRepositoryProvider, warrantyServiceProvider);
  }

  /**
   * Constructs the view model from instances the caller already holds, with no provider involved.
   */
  public static AboutRepairViewModel newInstance(ImagesLoader aboutRepairRepository,
      WarrantyRepository warrantyService) {
    return new AboutRepairViewModel(aboutRepairRepository, warrantyService);
  }
}
