/*
 * Builds UserLocationViewModel instances for Dagger: get() pulls a WarrantyRepository from the
 * stored provider and hands it to newInstance(), while the static create() and newInstance() let
 * other code build the factory or a view model directly.
 */
package com.bradavex.starcool.ui.warranty.userlocation;

import com.bradavex.starcool.data.WarrantyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserLocationViewModelFactory implements Factory<UserLocationViewModel> {
  private final Provider<WarrantyRepository> repositoryProvider;

  public UserLocationViewModelFactory(Provider<WarrantyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserLocationViewModel get() {
    // Nothing is cached: each call asks the provider again and constructs a new view model, so
    // whether the repository is shared depends only on how that provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static UserLocationViewModelFactory create(
      Provider<WarrantyRepository> repositoryProvider) {
    return new UserLocationViewModelFactory(repositoryProvider);
  }

  public static UserLocationViewModel newInstance(WarrantyRepository repository) {
    return new UserLocationViewModel(repository);
  }
}
