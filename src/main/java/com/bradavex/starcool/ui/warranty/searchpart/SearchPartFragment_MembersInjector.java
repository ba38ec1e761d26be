/*
 * Fills SearchPartFragment.imagesLoader from a Provider of ImagesLoader. injectMembers fetches one
 * value per call and passes it to the static setter.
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
public final class SearchPartFragment_MembersInjector implements MembersInjector<SearchPartFragment> {
    /**
     * Called once per injectMembers. Sharing of the returned loader depends on the ImagesLoader
     * binding's scope.
     */
    private final Provider<ImagesLoader> imagesLoaderProvider;

    public SearchPartFragment_MembersInjector(Provider<ImagesLoader> imagesLoaderProvider) {
        this.imagesLoaderProvider = imagesLoaderProvider;
    }

    public static MembersInjector<SearchPartFragment> create(Provider<ImagesLoader> imagesLoaderProvider) {
        return new SearchPartFragment_MembersInjector(imagesLoaderProvider);
    }

    @InjectedFieldSignature("com.bradavex.starcool.ui.warranty.searchpart.SearchPartFragment.imagesLoader")
    public static void injectImagesLoader(SearchPartFragment instance, ImagesLoader imagesLoader) {
        // Direct field write, which requires imagesLoader to be non-private in SearchPartFragment.
        instance.imagesLoader = imagesLoader;
    }

    @Override
    public void injectMembers(SearchPartFragment instance) {
        injectImagesLoader(instance, this.imagesLoaderProvider.get());
    }
}
