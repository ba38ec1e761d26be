/*
 * Builds ConfirmListViewModel instances for Dagger from a WarrantyRepository provider and an
 * Analytics provider. get takes one value from each provider and passes them to newInstance, the
 * single place the constructor is called. create is the static way to build the factory around
 * those two providers.
 */
package com.bradavex.starcool.ui.warranty.confirmlist;

import com.bradavex.starcool.data.WarrantyRepository;

import com.bradavex.starcool.util.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfirmListViewModelFactory implements Factory<ConfirmListViewModel> {
  private final Provider<WarrantyRepository> repositoryProvider;

  private final Provider<Analytics> utilProvider;

  public ConfirmListViewModelFactory(Provider<WarrantyRepository> repositoryProvider,
      Provider<Analytics> utilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public ConfirmListViewModel get() {
    // Order matters here: the repository comes first and analytics second, matching the
    // constructor's parameters.
    return newInstance(repositoryProvider.get(), utilProvider.get());
  }

  public static ConfirmListViewModelFactory create(
      Provider<WarrantyRepository> repositoryProvider, Provider<Analytics> utilProvider) {
    return new ConfirmListViewModelFactory(repositoryProvider, utilProvider);
  }

  /**
   * Can be called directly when both dependencies are already at hand, without going through
   * providers.
   */
  public static ConfirmListViewModel newInstance(WarrantyRepository repository, Analytics util) {
    return new ConfirmListViewModel(repository, util);
  }
}
