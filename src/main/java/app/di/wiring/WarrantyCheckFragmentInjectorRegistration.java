/*
 * Hilt aggregation marker that adds the warranty-check fragment's injector entry point to
 * FragmentComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckFragment_GeneratedInjector"
)
public class WarrantyCheckFragmentInjectorRegistration {}
