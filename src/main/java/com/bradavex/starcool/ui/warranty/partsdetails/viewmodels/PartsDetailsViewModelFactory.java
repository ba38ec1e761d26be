/*
 * Builds PartsDetailsViewModel instances for Dagger from three providers: warranty data, container
 * parts and image loading. get pulls one value from each provider and forwards them to
 * newInstance, the only place the constructor is called. create wraps the three providers in a new
 * factory without calling any of them.
 */
package com.bradavex.starcool.ui.warranty.partsdetails.viewmodels;

import com.bradavex.starcool.data.ContainerPartRepository;
import com.bradavex.starcool.data.ImagesLoader;
import com.bradavex.starcool.data.WarrantyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PartsDetailsViewModelFactory implements Factory<PartsDetailsViewModel> {
  /**
   * Kept as providers rather than values, so nothing is resolved until get runs.
   */
  private final Provider<WarrantyRepository> repositoryProvider;

  private final Provider<ContainerPartRepository> partsDataProvider;

  private final Provider<ImagesLoader> imagesLoaderProvider;

  public PartsDetailsViewModelFactory(Provider<WarrantyRepository> repositoryProvider,
      Provider<ContainerPartRepository> partsDataProvider,
      Provider<ImagesLoader> imagesLoaderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.partsDataProvider = partsDataProvider;
    this.imagesLoaderProvider = imagesLoaderProvider;
  }

  @Override
  public PartsDetailsViewModel get() {
    // Each call resolves all three providers again and builds a separate view model; the arguments
    // are in constructor order: repository, parts data, image loader.
    return newInstance(repositoryProvider.get(), partsDataProvider.get(), imagesLoaderProvider.get());
  }

  public static PartsDetailsViewModelFactory create(
      Provider<WarrantyRepository> repositoryProvider,
      Provider<ContainerPartRepository> partsDataProvider,
      Provider<ImagesLoader> imagesLoaderProvider) {
    return new PartsDetailsViewModelFactory(repositoryProvider, partsDataProvider, imagesLoaderProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the view model without providers.
   */
  public static PartsDetailsViewModel newInstance(WarrantyRepository repository,
      ContainerPartRepository partsData, ImagesLoader imagesLoader) {
    return new PartsDetailsViewModel(repository, partsData, imagesLoader);
  }
}
