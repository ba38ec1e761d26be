/*
 * Hilt aggregation marker that installs the licences view model's binds module into
 * ViewModelComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.licences.LicencesViewModel_HiltModules.BindsModule"
)
public class LicencesViewModelBindsModule {}
