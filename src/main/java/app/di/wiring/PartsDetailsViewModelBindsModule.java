/*
 * Hilt aggregation marker that installs the parts details view model's generated BindsModule, from
 * its viewmodels package, into ViewModelComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent",
        modules = "com.bradavex.starcool.ui.warranty.partsdetails.viewmodels.PartsDetailsViewModel_HiltModules.BindsModule")
public class PartsDetailsViewModelBindsModule {
}
