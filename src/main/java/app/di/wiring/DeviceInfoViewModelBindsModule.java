/*
 * Hilt aggregation marker that installs the device-info view model's binds module into
 * ViewModelComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.deviceinfo.DeviceInfoViewModel_HiltModules.BindsModule"
)
public class DeviceInfoViewModelBindsModule {}
