/*
 * Creates SearchPartViewModel for Dagger. get asks the provider for a ContainerPartRepository and
 * passes it to newInstance, which runs the constructor.
 */
package com.bradavex.starcool.ui.warranty.searchpart;

import com.bradavex.starcool.data.ContainerPartRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SearchPartViewModel_Factory implements Factory<SearchPartViewModel> {
    /**
     * Queried on every get, so each view model gets the repository the provider returns at that
     * time.
     */
    private final Provider<ContainerPartRepository> dataRepositoryProvider;

    public SearchPartViewModel_Factory(Provider<ContainerPartRepository> dataRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public SearchPartViewModel get() {
        return newInstance(this.dataRepositoryProvider.get());
    }

    public static SearchPartViewModel_Factory create(Provider<ContainerPartRepository> dataRepositoryProvider) {
        return new SearchPartViewModel_Factory(dataRepositoryProvider);
    }

    /**
     * Static so a view model can be built from an existing repository without a provider.
     */
    public static SearchPartViewModel newInstance(ContainerPartRepository dataRepository) {
        return new SearchPartViewModel(dataRepository);
    }
}
