/*
 * Hilt aggregation marker that installs the warranty-check view model's key module into
 * ActivityRetainedComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckViewModel_HiltModules.KeyModule"
)
public class WarrantyCheckViewModelKeyModule {}
