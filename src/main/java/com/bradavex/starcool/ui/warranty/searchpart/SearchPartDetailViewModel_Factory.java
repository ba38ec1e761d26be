/*
 * Builds SearchPartDetailViewModel instances for Dagger. get pulls a ContainerPartRepository from
 * the provider and passes it to newInstance, which calls the constructor.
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
public final class SearchPartDetailViewModel_Factory implements Factory<SearchPartDetailViewModel> {
    /**
     * Resolved on every get, so each view model receives whatever repository the provider hands
     * out at that moment.
     */
    private final Provider<ContainerPartRepository> dataRepositoryProvider;

    public SearchPartDetailViewModel_Factory(Provider<ContainerPartRepository> dataRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public SearchPartDetailViewModel get() {
        return newInstance(this.dataRepositoryProvider.get());
    }

    public static SearchPartDetailViewModel_Factory create(Provider<ContainerPartRepository> dataRepositoryProvider) {
        return new SearchPartDetailViewModel_Factory(dataRepositoryProvider);
    }

    /**
     * Static, so a caller that already holds a repository can build the view model without a
     * provider.
     */
    public static SearchPartDetailViewModel newInstance(ContainerPartRepository dataRepository) {
        return new SearchPartDetailViewModel(dataRepository);
    }
}
