/*
 * Builds WarrantyCheckViewModel for Dagger from an ImagesLoader: get() takes one from the stored
 * provider and passes it to newInstance(), and the static create() and newInstance() let other
 * code make the factory or a view model directly.
 */
package com.bradavex.starcool.ui.warranty.warrantycheck;

import com.bradavex.starcool.data.ImagesLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WarrantyCheckViewModelFactory implements Factory<WarrantyCheckViewModel> {
  /**
   * Despite its name, this provider yields an ImagesLoader, which newInstance() passes to the view
   * model constructor.
   */
  private final Provider<ImagesLoader> repositoryProvider;

  public WarrantyCheckViewModelFactory(Provider<ImagesLoader> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WarrantyCheckViewModel get() {
    // Each call asks the provider again and returns a new view model; this factory caches nothing.
    return newInstance(repositoryProvider.get());
  }

  public static WarrantyCheckViewModelFactory create(
      Provider<ImagesLoader> repositoryProvider) {
    return new WarrantyCheckViewModelFactory(repositoryProvider);
  }

  public static WarrantyCheckViewModel newInstance(ImagesLoader repository) {
    return new WarrantyCheckViewModel(repository);
  }
}
