/*
 * Hilt aggregation marker that installs the about-repair view model's generated BindsModule into
 * ViewModelComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent",
        modules = "com.bradavex.starcool.ui.warranty.aboutrepair.AboutRepairViewModel_HiltModules.BindsModule")
public class AboutRepairViewModelBindsModule {
}
