/*
 * Hilt aggregation marker that installs the search-part detail view model's key module into
 * ActivityRetainedComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailViewModel_HiltModules.KeyModule"
)
public class SearchPartDetailViewModelKeyModule {}
