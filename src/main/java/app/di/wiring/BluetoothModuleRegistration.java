package app.di.wiring;

import aggregation.Registration;

/**
 * The module is installed in SingletonComponent, so its bindings are application-wide.
 */
@Registration(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.bradavex.starcool.di.BluetoothModule"
)
public class BluetoothModuleRegistration {}
