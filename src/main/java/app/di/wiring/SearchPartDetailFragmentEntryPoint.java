/*
 * Hilt aggregation marker that attaches the search part detail fragment's generated injector as a
 * FragmentComponent entry point.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailFragment_GeneratedInjector")
public class SearchPartDetailFragmentEntryPoint {
}
