/*
 * Builds WarrantyViewModel instances for Dagger from three providers: ContainerPartRepository,
 * WarrantyRepository and Analytics.
 */
package com.bradavex.starcool.ui.warranty;

import com.bradavex.starcool.data.ContainerPartRepository;
import com.bradavex.starcool.data.WarrantyRepository;
import com.bradavex.starcool.util.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WarrantyViewModelFactory implements Factory<WarrantyViewModel> {
  /**
   * Supplies the ContainerPartRepository that is passed as the view model's first constructor
   * argument.
   */
  private final Provider<ContainerPartRepository> warrantyRepositoryProvider;

  private final Provider<WarrantyRepository> warrantyServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public WarrantyViewModelFactory(Provider<ContainerPartRepository> warrantyRepositoryProvider,
      Provider<WarrantyRepository> warrantyServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.warrantyRepositoryProvider = warrantyRepositoryProvider;
    this.warrantyServiceProvider = warrantyServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public WarrantyViewModel get() {
    // The dependencies are fetched in constructor-argument order and a new view model is built on
    // each call. Swapping the two repository arguments would not compile, because their types
    // differ.
    return newInstance(warrantyRepositoryProvider.get(), warrantyServiceProvider.get(), analyticsProvider.get());
  }

  /**
   * Only stores the providers. Nothing is fetched until get is called.
   */
  public static WarrantyViewModelFactory create(
      Provider<ContainerPartRepository> warrantyRepositoryProvider,
      Provider<WarrantyRepository> warrantyServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new WarrantyViewModelFactory(warrantyRepositoryProvider, warrantyServiceProvider, analyticsProvider);
  }

  /**
   * Builds the view model from instances the caller already has, with no provider lookup.
   */
  public static WarrantyViewModel newInstance(ContainerPartRepository warrantyRepository,
      WarrantyRepository warrantyService, Analytics analytics) {
    return new WarrantyViewModel(warrantyRepository, warrantyService, analytics);
  }
}
