/*
 * Hilt aggregation marker that adds the advisory fragment's injector entry point to
 * FragmentComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.advisory.AdvisoryFragment_GeneratedInjector"
)
public class AdvisoryFragmentInjectorRegistration {}
