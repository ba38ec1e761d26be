/*
 * Hilt aggregation marker that installs the warranty view model's binds module into
 * ViewModelComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.warranty.WarrantyViewModel_HiltModules.BindsModule"
)
public class WarrantyViewModelBindsModule {}
