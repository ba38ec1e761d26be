package app.di.wiring;

import aggregation.Registration;

/**
 * Entry point string for the device info fragment's generated injector.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.deviceinfo.DeviceInfoFragment_GeneratedInjector"
)
public class DeviceInfoFragmentInjectorRegistration {}
