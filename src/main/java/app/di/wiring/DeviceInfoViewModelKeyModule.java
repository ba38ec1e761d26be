package app.di.wiring;

import aggregation.Registration;

/**
 * This is the KeyModule half of the DeviceInfoViewModel registration pair.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.deviceinfo.DeviceInfoViewModel_HiltModules.KeyModule"
)
public class DeviceInfoViewModelKeyModule {}
