/*
 * Builds WarrantyFlowViewModel instances for Dagger from a WarrantyRepository provider and an
 * Analytics provider.
 */
package com.bradavex.starcool.ui.warranty;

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
public final class WarrantyFlowViewModelFactory implements Factory<WarrantyFlowViewModel> {
  private final Provider<WarrantyRepository> warrantyServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public WarrantyFlowViewModelFactory(Provider<WarrantyRepository> warrantyServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.warrantyServiceProvider = warrantyServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public WarrantyFlowViewModel get() {
    // Each call fetches both dependencies again and returns a new view model. Whether the
    // dependencies are shared depends on how each provider is scoped.
    return newInstance(warrantyServiceProvider.get(), analyticsProvider.get());
  }

  /**
   * Wraps the given providers without calling them. Dependencies are only fetched when get runs.
   */
  public static WarrantyFlowViewModelFactory create(
      Provider<WarrantyRepository> warrantyServiceProvider, Provider<Analytics> analyticsProvider) {
    return new WarrantyFlowViewModelFactory(warrantyServiceProvider, analyticsProvider);
  }

  /**
   * Constructs the view model directly from ready instances, with no provider lookup.
   */
  public static WarrantyFlowViewModel newInstance(WarrantyRepository warrantyService,
      Analytics analytics) {
    return new WarrantyFlowViewModel(warrantyService, analytics);
  }
}
