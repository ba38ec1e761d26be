package app.di.wiring;

import aggregation.Registration;

/**
 * BindsModule for DeviceInfoViewModel; its key module registers in a separate component.
 */
@Registration(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.deviceinfo.DeviceInfoViewModel_HiltModules.BindsModule"
)
public class DeviceInfoViewModelBindsModule {}
