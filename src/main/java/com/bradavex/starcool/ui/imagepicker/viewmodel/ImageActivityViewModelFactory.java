/*
 * Dagger factory that builds ImageActivityViewModel. get() takes one MediaFileStorage and one
 * MediaRepository from its providers and passes them to newInstance, which calls the view model's
 * constructor. create() and the public constructor are two ways to get the same factory.
 */
package com.bradavex.starcool.ui.imagepicker.viewmodel;

import com.bradavex.starcool.data.MediaFileStorage;
import com.bradavex.starcool.data.MediaRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageActivityViewModelFactory implements Factory<ImageActivityViewModel> {
  /**
   * Despite its name, supplies the MediaFileStorage that becomes the constructor's first argument.
   */
  private final Provider<MediaFileStorage> imageRepositoryProvider;

  /**
   * Supplies the MediaRepository that becomes the second constructor argument.
   */
  private final Provider<MediaRepository> settingsRepositoryProvider;

  public ImageActivityViewModelFactory(Provider<MediaFileStorage> imageRepositoryProvider,
      Provider<MediaRepository> settingsRepositoryProvider) {
    this.imageRepositoryProvider = imageRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ImageActivityViewModel get() {
    // Asks both providers on every call and returns a new view model each time. Whether the
    // storage and repository are shared depends on how those providers are scoped.
    return newInstance(imageRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static ImageActivityViewModelFactory create(
      Provider<MediaFileStorage> imageRepositoryProvider,
      Provider<MediaRepository> settingsRepositoryProvider) {
    return new ImageActivityViewModelFactory(imageRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the view model without a
   * factory; arguments are storage first, repository second, in constructor order.
   */
  public static ImageActivityViewModel newInstance(MediaFileStorage imageRepository,
      MediaRepository settingsRepository) {
    return new ImageActivityViewModel(imageRepository, settingsRepository);
  }
}
