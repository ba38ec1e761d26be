/*
 * Hilt aggregation marker that installs the alarm view model's generated BindsModule into
 * ViewModelComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent",
        modules = "com.bradavex.starcool.ui.alarm.AlarmViewModel_HiltModules.BindsModule")
public class AlarmViewModelBindsModule {
}
