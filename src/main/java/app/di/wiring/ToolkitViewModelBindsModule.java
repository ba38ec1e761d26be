/*
 * Hilt aggregation marker that installs the toolkit view model's binds module into
 * ViewModelComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.toolkit.ToolkitViewModel_HiltModules.BindsModule"
)
public class ToolkitViewModelBindsModule {}
