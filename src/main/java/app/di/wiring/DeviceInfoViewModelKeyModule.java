/*
 * Hilt aggregation marker that installs the device-info view model's key module into
 * ActivityRetainedComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.deviceinfo.DeviceInfoViewModel_HiltModules.KeyModule"
)
public class DeviceInfoViewModelKeyModule {}
