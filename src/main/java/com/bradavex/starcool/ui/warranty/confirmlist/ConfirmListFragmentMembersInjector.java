/*
 * Fills the imagesLoader field of a ConfirmListFragment from a provider given at construction.
 * injectMembers takes one instance from the provider on each call and hands it to the static
 * injectImagesLoader, which does the field write.
 */
package com.bradavex.starcool.ui.warranty.confirmlist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import com.bradavex.starcool.data.ImagesLoader;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ConfirmListFragmentMembersInjector implements MembersInjector<ConfirmListFragment> {
  private final Provider<ImagesLoader> imagesLoaderProvider;

  public ConfirmListFragmentMembersInjector(Provider<ImagesLoader> imagesLoaderProvider) {
    this.imagesLoaderProvider = imagesLoaderProvider;
  }

  public static MembersInjector<ConfirmListFragment> create(
      Provider<ImagesLoader> imagesLoaderProvider) {
    return new ConfirmListFragmentMembersInjector(imagesLoaderProvider);
  }

  @Override
  public void injectMembers(ConfirmListFragment instance) {
    // Calls get() once per injection, so whether fragments share one loader depends on how the
    // provider is scoped.
    injectImagesLoader(instance, imagesLoaderProvider.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListFragment.imagesLoader")
  public static void injectImagesLoader(ConfirmListFragment instance, ImagesLoader imagesLoader) {
    // Assigns the field directly, so that field must stay non-private and stay in this package.
    instance.imagesLoader = imagesLoader;
  }
}
