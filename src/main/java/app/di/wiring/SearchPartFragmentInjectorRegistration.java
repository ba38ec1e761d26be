/*
 * Hilt aggregation marker that adds the search-part fragment's injector entry point to
 * FragmentComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.warranty.searchpart.SearchPartFragment_GeneratedInjector"
)
public class SearchPartFragmentInjectorRegistration {}
