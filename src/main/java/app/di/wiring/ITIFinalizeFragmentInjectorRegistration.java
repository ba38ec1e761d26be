/*
 * Hilt aggregation marker that adds the ITIFinalize fragment's injector entry point to
 * FragmentComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.itistatus.ITIFinalizeFragment_GeneratedInjector"
)
public class ITIFinalizeFragmentInjectorRegistration {}
