/*
 * Sets the imagesLoader field of a SearchPartDetailFragment. injectMembers asks the provider for a
 * value on each call and hands it to the static setter.
 */
package com.bradavex.starcool.ui.warranty.searchpart;

import com.bradavex.starcool.data.ImagesLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dagger.MembersInjector;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SearchPartDetailFragment_MembersInjector implements MembersInjector<SearchPartDetailFragment> {
    /**
     * Queried once per injectMembers call. Whether it returns a shared or a fresh loader depends
     * on how ImagesLoader is bound.
     */
    private final Provider<ImagesLoader> imagesLoaderProvider;

    public SearchPartDetailFragment_MembersInjector(Provider<ImagesLoader> imagesLoaderProvider) {
        this.imagesLoaderProvider = imagesLoaderProvider;
    }

    public static MembersInjector<SearchPartDetailFragment> create(Provider<ImagesLoader> imagesLoaderProvider) {
        return new SearchPartDetailFragment_MembersInjector(imagesLoaderProvider);
    }

    @InjectedFieldSignature("com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailFragment.imagesLoader")
    public static void injectImagesLoader(SearchPartDetailFragment instance, ImagesLoader imagesLoader) {
        // Writes the field directly, so imagesLoader must not be private in
        // SearchPartDetailFragment.
        instance.imagesLoader = imagesLoader;
    }

    @Override
    public void injectMembers(SearchPartDetailFragment instance) {
        injectImagesLoader(instance, this.imagesLoaderProvider.get());
    }
}
